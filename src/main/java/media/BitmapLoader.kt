/*
 * Decodes images from content URIs or files into bitmaps whose longer edge is bounded by maxSize,
 * applying EXIF rotation. It also scales bitmaps so their longer edge is 384 pixels. decodeSampled
 * opens the source up to three times: once for bounds, once for EXIF orientation and once for the
 * sampled pixels. The public loaders log any Throwable and turn it into null.
 */
package media

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.core.graphics.scale
import androidx.exifinterface.media.ExifInterface
import timber.log.Timber
import java.io.File
import java.io.InputStream
import kotlin.math.max

internal object BitmapLoader {

    fun loadFromUri(
        contentResolver: ContentResolver,
        uri: Uri,
        maxSize: Int
    ): Bitmap? = try {
        decodeSampled(
            maxSize = maxSize,
            useRgb565 = false,
            openStream = { contentResolver.openInputStream(uri) }
        )
    } catch (e: Throwable) {
        Timber.e(e, "Failed to load bitmap from uri")
        null
    }

    fun loadFromFile(
        file: File,
        maxSize: Int = Int.MAX_VALUE
    ): Bitmap? = try {
        decodeSampled(
            maxSize = maxSize,
            useRgb565 = false,
            openStream = { file.inputStream() }
        )
    } catch (e: Throwable) {
        Timber.e(e, "Failed to load bitmap from file")
        null
    }

    fun scaleToFit(bitmap: Bitmap): Bitmap? = try {
        // The ratio is height over width: 800x1200 gives 1.5, so the result is 256x384; 1200x800
        // gives 0.667, so the result is 384x256.
        val increment = bitmap.height / bitmap.width.toFloat()
        val (width, height) = when {
            increment > 1 -> {
                val width = (384 / increment).toInt()
                width to 384
            }

            else -> {
                val height = (384 * increment).toInt()
                384 to height
            }
        }
        bitmap.scale(width, height, true)
    } catch (e: Throwable) {
        Timber.e(e, "Failed to scale bitmap fit to size: 384")
        null
    }

    fun decodeSampled(
        maxSize: Int,
        useRgb565: Boolean,
        openStream: () -> InputStream?
    ): Bitmap? {
        val (widthTarget, heightTarget) = openStream()?.use { stream ->
            BitmapFactory.Options().run {
                // A bounds-only decode reads the dimensions without allocating pixels; outWidth
                // and outHeight stay at -1 on failure, and the check below catches that.
                inJustDecodeBounds = true
                BitmapFactory.decodeStream(stream, null, this)
                outWidth to outHeight
            }
        } ?: return null

        if (widthTarget <= 0 || heightTarget <= 0) return null

        // The first stream is consumed, so orientation is read from a fresh one; if none opens,
        // orientation falls back to normal.
        val exifOrientation = openStream()?.use {
            ExifInterface(it).getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
        } ?: ExifInterface.ORIENTATION_NORMAL

        var scale = 1
        if (maxSize > 0) {
            val max = max(widthTarget, heightTarget)
            // The sample size doubles while the halved longer edge still reaches maxSize: 4000 px
            // with maxSize 1000 stops at 4, which decodes to about 1000 px.
            while ((max / (2 * scale)) >= maxSize) scale *= 2
        }

        val scaledBitmap = openStream()?.use { stream ->
            BitmapFactory.Options().run {
                inPreferredConfig = when {
                    useRgb565 -> Bitmap.Config.RGB_565
                    else -> Bitmap.Config.ARGB_8888
                }
                inSampleSize = scale
                BitmapFactory.decodeStream(stream, null, this)
            }
        } ?: return null

        // scaleChange uses the original dimensions and keeps the aspect ratio with the longer edge
        // at maxSize: 4000x3000 has ratio 0.75, giving 1000x750. A ratio of exactly 1 takes the
        // else branch, giving maxSize on both sides.
        val scaleChange = widthTarget > maxSize || heightTarget > maxSize
        val (w, h) = when {
            scaleChange -> when (val ratio = heightTarget / widthTarget.toFloat()) {
                in 0f..<1f -> {
                    val height = maxSize * ratio
                    maxSize to height.toInt()
                }

                else -> {
                    val width = maxSize / ratio
                    width.toInt() to maxSize
                }
            }

            else -> widthTarget to heightTarget
        }

        // The matrix step is skipped when no resize is needed and the orientation is not one of
        // the three rotations.
        if (!scaleChange && exifOrientation !in listOf(
                ExifInterface.ORIENTATION_ROTATE_180,
                ExifInterface.ORIENTATION_ROTATE_90,
                ExifInterface.ORIENTATION_ROTATE_270
            )
        ) return scaledBitmap

        val matrix = Matrix()
        // These factors map the sampled bitmap onto the exact target w and h. Rotation is applied
        // after scaling, so for 90 or 270 the output width and height swap.
        val scaleX = w / scaledBitmap.width.toFloat()
        val scaleY = h / scaledBitmap.height.toFloat()
        matrix.setScale(scaleX, scaleY)

        val rotation = when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
        matrix.postRotate(rotation.toFloat())
        val rotatedBitmap = Bitmap.createBitmap(
            scaledBitmap,
            0,
            0,
            scaledBitmap.width,
            scaledBitmap.height,
            matrix,
            true
        )
        // createBitmap may return the same instance, so the source is recycled only when a new
        // bitmap was made.
        if (rotatedBitmap != scaledBitmap) scaledBitmap.recycle()
        return rotatedBitmap
    }

}
