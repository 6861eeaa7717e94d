/*
 * Runs native document-scan filters and brightness, contrast and sharpness adjustments on bitmaps,
 * on a dedicated four-thread dispatcher. Both suspending entry points switch to that dispatcher
 * and share applyFilter, which chooses the output bitmap and the native filter. process always
 * filters in place and then may run one native adjustment pass.
 */
package imagefilter2

import android.graphics.Bitmap
import com.dranovel.docscan.DocScanNative
import imagefilter.FilterMode
import imagefilter.ImageFilter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.newFixedThreadPoolContext
import kotlinx.coroutines.withContext

class ImageFilterManagerImpl : ImageFilter {

  @JvmField
  val scope: CoroutineDispatcher = newFixedThreadPoolContext(4, "ImageFilterManager")

  private fun applyFilter(bitmap: Bitmap, filter: FilterMode, inPlace: Boolean): Bitmap {
    when (filter) {
      // NONE skips native work; when not in place it asks Bitmap.createBitmap for a copy of the
      // source.
      FilterMode.NONE -> return if (inPlace) bitmap else Bitmap.createBitmap(bitmap)
      FilterMode.ENHANCE, FilterMode.GRAY, FilterMode.BLACK_AND_WHITE, FilterMode.DOCUMENT -> {}
    }
    val outBitmap =
      if (inPlace) bitmap else Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    when (filter) {
      FilterMode.ENHANCE -> DocScanNative.enhanceFilter(bitmap, outBitmap)
      FilterMode.GRAY -> DocScanNative.grayFilter(bitmap, outBitmap)
      FilterMode.BLACK_AND_WHITE -> DocScanNative.bwFilter(bitmap, outBitmap)
      FilterMode.DOCUMENT -> DocScanNative.documentFilter(bitmap, outBitmap)
      FilterMode.NONE -> {}
    }
    return outBitmap
  }

  override suspend fun process(
    bitmap: Bitmap,
    filter: FilterMode,
    brightness: Int,
    contrast: Int,
    sharpness: Int
  ): Bitmap =
    withContext(scope) {
      val outBitmap = applyFilter(bitmap, filter, true)
      // Slider values mapped to adjustment parameters, clamped below
      val intensityOffset = brightness / 50.0f * 0.3f
      val contrastFactor = 1.0f + contrast / 50.0f * 0.8f
      val sharpnessFactor = sharpness / 100.0f * 4.0f
      // With all three sliders at zero the adjustment pass is skipped and the filtered bitmap is
      // returned as is.
      if (brightness != 0 || contrast != 0 || sharpness != 0) {
        // Because applyFilter ran in place, bitmap and outBitmap are the same object, so this pass
        // reads and writes one bitmap.
        DocScanNative.applyAdjustment(
          bitmap,
          outBitmap,
          intensityOffset.coerceIn(-0.3f, 0.3f),
          contrastFactor.coerceIn(0.2f, 1.8f),
          sharpnessFactor.coerceIn(0f, 4f)
        )
      }
      outBitmap
    }

  override suspend fun processMono(bitmap: Bitmap, filter: FilterMode, inPlace: Boolean): Bitmap =
    withContext(scope) { applyFilter(bitmap, filter, inPlace) }
}
