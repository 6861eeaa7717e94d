package imagefilter

import android.graphics.Bitmap

/**
 * Image filters and adjustments of the scan engine (implemented by ImageFilterManagerImpl).
 */
interface ImageFilter {
    suspend fun process(bitmap: Bitmap, filter: FilterMode, brightness: Int, contrast: Int, sharpness: Int): Bitmap

    suspend fun processMono(bitmap: Bitmap, filter: FilterMode, inPlace: Boolean): Bitmap
}
