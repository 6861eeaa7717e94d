/*
 * Turns a source bitmap into an adjusted copy. It maps the item's brightness, contrast and
 * saturation values into clamped native parameters and renders them into a new ARGB_8888 bitmap.
 * It returns null when no source bitmap is obtained, and returns the unmodified source if the
 * native call throws.
 */
package app.ui.epoxy

import android.graphics.Bitmap
import app.log.AppLog
import app.workbench.WorkbenchImageHandle
import app.workbench.WorkbenchItem
import com.dranovel.docscan.DocScanNative

internal suspend fun applyAdjustment(
  item: WorkbenchItem,
  view: WorkbenchPagingItemView,
  imageHandle: WorkbenchImageHandle,
  imageSize: Int,
): Bitmap? {
  val adjust = item.adjustment.value

  val imageBitmap = view.asyncHelper.getBitmap(imageHandle.uri, imageSize)() ?: return null

  return try {
    // Example mappings: brightness 25 gives 0.15, and 100 clamps to 0.3. Contrast -50 gives 0.2.
    // Saturation 50 gives 2 and is then halved to 1.0, so saturation always ends in 0 to 2 and
    // negative values become 0.
    val brightness = (adjust.brightness.toFloat() / 50f * 0.3f).coerceIn(-0.3f, 0.3f)
    val contrast = (1f + adjust.contrast.toFloat() / 50f * 0.8f).coerceIn(0.2f, 1.8f)
    val saturation = (adjust.saturation.toFloat() / 100f * 4f).coerceIn(0f, 4f) * 0.5f

    Bitmap.createBitmap(
      imageBitmap.width,
      imageBitmap.height,
      Bitmap.Config.ARGB_8888,
    ).also { bitmap ->
      DocScanNative.applyAdjustment(
        imageBitmap,
        bitmap,
        brightness,
        contrast,
        saturation,
      )
    }
  } catch (e: Throwable) {
    // Any Throwable, including errors from native code, is logged here instead of being
    // propagated.
    AppLog.d(e, "Failed to apply adjustment")
    imageBitmap // NOTE: Don't apply adjustment.
  }
}
