package app.di

import app.document.ui.PageOrientation
import imagefilter.FilterMode

/**
 * Each setting enters settingsByKey only on its first access, so change events for its key are
 * ignored until then.
 */
class ScanSettingsStore(repository: SettingsRepository) : SettingsRegistry(repository) {
    val useScanPreviewSetting by lazy {
        // BooleanSetting never registers in settingsByKey, so repository changes to its key never
        // refresh its flow.
        BooleanSetting()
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

    val filterModeSetting by lazy {
        enumSetting(
            "filter_mode",
            FilterMode.Auto,
            fromString = { FilterMode.fromCode(it) },
            toString = { it.value },
        )
    }

    val pageSizeSetting by lazy {
        // Kept as a raw string rather than mapped to an enum; it defaults to
        // PAGE_SIZE_DEFAULT.key.
        stringSetting(
            "page_size_v2",
            PAGE_SIZE_DEFAULT.key,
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

    val themeSetting by lazy {
        enumSetting(
            "theme",
            ThemeMode.System,
            fromString = { ThemeMode.fromCode(it) },
            toString = { it.code },
        )
    }

    val pageOrientationSetting by lazy {
        enumSetting(
            "page_orientation",
            PageOrientation.Portrait,
            fromString = { PageOrientation.fromCode(it) },
            toString = { it.code },
        )
    }
}
