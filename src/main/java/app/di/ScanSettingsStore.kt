package app.di

import app.document.ui.ImageQuality
import app.document.ui.PageOrientation
import app.document.ui.PaperSize
import app.theme.ThemeMode
import imagefilter.FilterMode
import scanner.CameraApi
import scanner.ScanEngineType

/**
 * Each setting enters settingsByKey only on its first access, so change events for its key are
 * ignored until then.
 */
class ScanSettingsStore(repository: SettingsRepository) : SettingsRegistry(repository) {
    val useScanPreviewSetting by lazy {
        BooleanSetting().also { settingsByKey[it.key] = it }
    }

    val autoCropModeSetting by lazy {
        // If fromCode gives null for a stored code, loadValue falls back to the default given
        // here.
        enumSetting(
            "auto_crop_mode",
            AutoCropMode.Enabled,
            fromString = { AutoCropMode.fromCode(it) },
            toString = { it.code },
        )
    }

    /** The filter a new page gets when it is added to a workbench. */
    val filterModeSetting by lazy {
        enumSetting(
            "filter_mode",
            FilterMode.Auto,
            fromString = { FilterMode.fromCode(it) },
            toString = { it.value.toString() },
        )
    }

    /** The page size a new document gets. */
    val pageSizeSetting by lazy {
        // Stored under the size's name; it defaults to PAGE_SIZE_DEFAULT.
        enumSetting(
            "page_size_v2",
            PAGE_SIZE_DEFAULT,
            fromString = { key -> PaperSize.values().firstOrNull { it.name == key } },
            toString = { it.name },
        )
    }

    val colorModeSetting by lazy {
        enumSetting(
            "color_mode",
            ColorMode.Color,
            fromString = { ColorMode.fromCode(it) },
            toString = { it.code },
        )
    }

    val imageSettingSetting by lazy {
        enumSetting(
            "image_quality",
            ImageQuality.Standard,
            fromString = { ImageQuality.fromCode(it) },
            toString = { it.code },
        )
    }

    val sharingSetting by lazy {
        enumSetting(
            "sharing_type",
            SharingType.EntireDocument,
            fromString = { SharingType.fromCode(it) },
            toString = { it.code },
        )
    }

    /** The scan engine; a device found compatible on first launch gets the AI engine. */
    val scanningEngineSetting by lazy {
        enumSetting(
            "scanning_engine",
            ScanEngineType.Basic,
            fromString = { code -> ScanEngineType.values().firstOrNull { it.label == code } },
            toString = { it.label },
        )
    }


    /** The camera API the camera screen uses. */
    val cameraApiSetting by lazy {
        enumSetting(
            "camera_api",
            CameraApi.Camera1,
            fromString = { code -> CameraApi.values().firstOrNull { it.label == code } },
            toString = { it.label },
        )
    }

    /** The app language ("system" follows the device). */
    val appLangSetting by lazy {
        stringSetting("app_lang", "system")
    }

    /** The OCR language ("auto" picks it from the app language). */
    val ocrLangSetting by lazy {
        stringSetting("ocr_lang", "auto")
    }

    /** Read at start by DocScannerApp to set the night mode. */
    val themeSetting by lazy {
        enumSetting(
            "theme",
            ThemeMode.Default,
            fromString = { ThemeMode.fromLabel(it) },
            toString = { it.label },
        )
    }

    val pageOrientationSetting by lazy {
        MappedIntSetting(
            "default_page_orientation",
            PageOrientation.Auto,
            fromInt = { code -> PageOrientation.values().firstOrNull { it.code == code } },
            toInt = { it.code },
        ).also { settingsByKey[it.key] = it }
    }
}
