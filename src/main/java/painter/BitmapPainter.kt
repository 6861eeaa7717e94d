/*
 * Draws a whole ImageBitmap stretched to fill whatever area it is drawn into. The source region
 * starts at the origin and covers the full image, and filter quality is fixed at Low. Alpha and
 * color filter are accepted by the overrides and passed straight to drawImage, so the base Painter
 * never needs its own layer for them. Equality and hashing compare only the image, source region
 * and filter quality.
 */
package painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

class BitmapPainter(
  val image: ImageBitmap
) : Painter() {
  private val srcOffset: IntOffset = IntOffset.Zero
  private val srcSize: IntSize = IntSize(image.width, image.height)
  private val filterQuality: FilterQuality = FilterQuality.Low

  /**
   * Throws IllegalArgumentException if the offset is negative or the size is negative or larger
   * than the image.
   */
  private fun validateSize(srcOffset: IntOffset, srcSize: IntSize) {
    val srcOffsetX = srcOffset.x
    val srcOffsetY = srcOffset.y
    require(
      srcOffsetX >= 0 && srcOffsetY >= 0 &&
        srcSize.width >= 0 && srcSize.height >= 0 &&
        srcSize.width <= image.width && srcSize.height <= image.height
    ) {
      "Failed requirement."
    }
  }

  init {
    validateSize(
      srcOffset = srcOffset,
      srcSize = srcSize
    )
  }

  private var alpha: Float = 1.0f
  private var colorFilter: ColorFilter? = null

  private val dstSize: IntSize = srcSize

  /**
   * Returning true tells Painter.draw that alpha is applied here, so it does not set up its own
   * paint layer.
   */
  override fun setAlpha(alpha: Float): Boolean {
    this.alpha = alpha
    return true
  }

  override fun setColorFilter(colorFilter: ColorFilter?): Boolean {
    this.colorFilter = colorFilter
    return true
  }

  /**
   * Defines the intrinsic size of this painter for sizing with and without constraints
   */
  override val intrinsicSize: Size
    get() = dstSize.toSize()

  /**
   * The destination is the current draw area rounded to whole pixels, so a 100.6 by 50.4 area
   * draws the image at 101 by 50.
   */
  override fun DrawScope.onDraw() {
    val dstSize = IntSize(
      Math.round(this.size.width),
      Math.round(size.height)
    )
    drawImage(
      image = image,
      srcOffset = srcOffset,
      srcSize = srcSize,
      dstOffset = IntOffset.Zero,
      dstSize = dstSize,
      alpha = alpha,
      colorFilter = colorFilter,
      filterQuality = filterQuality
    )
  }

  /**
   * alpha and colorFilter are left out, so two painters over the same image compare equal whatever
   * they were last set to.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is BitmapPainter) return false
    return image == other.image &&
      srcOffset == other.srcOffset &&
      srcSize == other.srcSize &&
      filterQuality == other.filterQuality
  }

  override fun hashCode(): Int {
    var result = image.hashCode()
    result = 31 * result + srcOffset.hashCode()
    result = 31 * result + srcSize.hashCode()
    result = 31 * result + filterQuality.hashCode()
    return result
  }

  override fun toString(): String {
    return "BitmapPainter(image=$image, srcOffset=$srcOffset, " +
      "srcSize=$srcSize, filterQuality=${
        when (filterQuality) {
          FilterQuality.None -> "None"
          FilterQuality.Low -> "Low"
          FilterQuality.Medium -> "Medium"
          FilterQuality.High -> "High"
          else -> "Unknown"
        }
      })"
  }
}
