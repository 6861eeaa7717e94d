/*
 * Glide bitmap transformation that runs the injected ImageFilter's processMono on the source
 * bitmap with the chosen FilterMode, then draws the output scaled into a pooled ARGB_8888 bitmap
 * of the requested size. The disk cache key, equals and hashCode all depend only on the filter
 * mode, so transformations with the same mode share cache entries.
 */
package transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import imagefilter.FilterMode
import imagefilter.ImageFilter
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Objects

class ImageFilterTransformation(private val filterType: FilterMode) :
  BitmapTransformation(), KoinComponent {

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update("ImageFilterTransformation".toByteArray())
    // The mode's int value is written as 4 big-endian bytes after the class-name prefix.
    val filterTypeBytes = ByteBuffer.allocate(Int.SIZE_BYTES).putInt(filterType.value).array()
    messageDigest.update(filterTypeBytes)
  }

  override fun transform(
      pool: BitmapPool,
      toTransform: Bitmap,
      outWidth: Int,
      outHeight: Int
  ): Bitmap {
    val result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888)
    val rect = Rect(0, 0, outWidth, outHeight)
    val canvas = Canvas(result)
    // runBlocking blocks the calling thread until the suspending filter call returns.
    val resultTemp = runBlocking {
      imageFilter.processMono(
          toTransform,
          filterType,
          false,
      )
    }
    // A null source rect draws the whole filter output, stretched to fill outWidth by outHeight.
    canvas.drawBitmap(resultTemp, null, rect, null)
    // The intermediate bitmap is recycled once drawn; only the pooled result is returned.
    resultTemp.recycle()
    return result
  }

  override fun equals(other: Any?): Boolean {
    return other is ImageFilterTransformation && other.filterType == filterType
  }

  override fun hashCode(): Int {
    return Objects.hash(-1040827780, filterType.value)
  }

  /**
   * Koin resolves this lazily, on the first transform call.
   */
  private val imageFilter by inject<ImageFilter>()
}
