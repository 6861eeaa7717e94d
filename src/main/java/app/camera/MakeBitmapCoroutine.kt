/*
 * Decodes image bytes into a bitmap and can center-crop it to a height-to-width ratio, recycling
 * the uncropped source.
 */
package app.camera

import android.graphics.Bitmap
import logging.AppLog
import media.BitmapLoader

/**
 * Decodes [data] and, if [targetAspectRatio] is given, crops the centre to that ratio.
 * Returns null on any failure.
 */
internal fun makeBitmap(
    data: ByteArray,
    targetAspectRatio: Float?,
): Bitmap? {
    return try {
        val bitmap = try {
            BitmapLoader.decodeSampled(
                maxSize = 3072,
                useRgb565 = false,
                openStream = { data.inputStream() }
            )
        } catch (e: Throwable) {
            // Decode failures are logged and end with null rather than throwing.
            AppLog.d(e, "Failed to load bitmap from data")
            null
        } ?: return null

        val targetBitmap = if (targetAspectRatio != null) {
            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height
            var x = 0
            var y = 0
            var cropWidth = bitmapWidth
            var cropHeight = bitmapHeight

            // The ratio is height divided by width: a 4000x3000 bitmap with ratio 4/3 gives 0.75 <
            // 1.333, so width is cropped to 3000/1.333 = 2250 with x = 875.
            if ((bitmapHeight.toFloat() / bitmapWidth) >= targetAspectRatio) {
                cropHeight = (bitmapWidth.toFloat() * targetAspectRatio).toInt()
                y = (bitmapHeight.toFloat() * 0.5f - cropHeight.toFloat() * 0.5f).toInt()
            } else {
                cropWidth = (bitmapHeight.toFloat() / targetAspectRatio).toInt()
                x = (bitmapWidth.toFloat() * 0.5f - cropWidth.toFloat() * 0.5f).toInt()
            }

            Bitmap.createBitmap(bitmap, x, y, cropWidth, cropHeight, null, true) ?: bitmap
        } else {
            bitmap
        }

        // createBitmap can return the source itself when nothing changes, so only a distinct copy
        // allows recycling.
        if (targetBitmap !== bitmap) {
            bitmap.recycle()
        }

        targetBitmap
    } catch (e: Throwable) {
        null
    }
}
