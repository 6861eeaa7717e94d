/*
 * Fetches the processed bitmap from the fragment's provider, returning null when no provider is
 * set or the fetch throws.
 */
package app.imageeditor

import android.graphics.Bitmap
import com.dranovel.docscanner.ui.imageeditor.ImageEditorItemFragment
import logging.AppLog
import kotlinx.coroutines.CoroutineScope

class ProcessedImageSuspend(private val fragment: ImageEditorItemFragment) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        var result: Bitmap? = null
        try {
            result = fragment.processedImageProvider?.provide()
        } catch (ex: Throwable) {
            AppLog.d(ex, "Failed to get processed image")
        }
        return result
    }
}
