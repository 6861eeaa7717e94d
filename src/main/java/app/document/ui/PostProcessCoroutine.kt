package app.document.ui

import android.graphics.Bitmap
import com.dranovel.docscanner.domain.document.PostProcessingAttr
import kotlinx.coroutines.withContext

/**
 * Runs the image filter on the default dispatcher with the filter type, brightness, contrast and
 * sharpness from attr, and returns its result.
 */
internal suspend fun ImageProcessor.postProcess(bitmap: Bitmap, attr: PostProcessingAttr) =
    withContext(defaultDispatcher) {
        imageFilterManager.process(
            bitmap,
            attr.imageFilterType,
            attr.brightness,
            attr.contrast,
            attr.sharpness,
        )
    }
