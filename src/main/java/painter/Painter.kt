/*
 * Base for painters that draw into a caller-given size within a DrawScope. draw first syncs alpha
 * and color filter, offering each to the subclass and, when the subclass declines, applying it
 * through a lazily created Paint and an offscreen layer. It then insets the scope to the requested
 * size, runs the subclass's onDraw, and removes the inset afterwards even if drawing throws.
 */
package painter

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

abstract class Painter {

  private val onDrawLambda: (DrawScope.() -> Unit) = { onDraw() }

  private var paint: Paint? = null
  private var usePaintLayer = false
  private var colorFilter: ColorFilter? = null
  private var alpha: Float = 1.0f
  private var layoutDirection: LayoutDirection = LayoutDirection.Ltr

  protected abstract fun DrawScope.onDraw()

  protected abstract fun setAlpha(alpha: Float): Boolean

  protected abstract fun setColorFilter(colorFilter: ColorFilter?): Boolean

  abstract val intrinsicSize: Size

  fun draw(
    scope: DrawScope,
    size: Size,
    alpha: Float,
    colorFilter: ColorFilter?,
  ) {
    // Only a changed alpha is processed; when the subclass declines it, an alpha of 1 clears the
    // layer flag and any other value sets it on the shared Paint.
    if (this.alpha != alpha) {
      if (!setAlpha(alpha)) {
        if (alpha == 1.0f) {
          paint?.alpha = alpha
          usePaintLayer = false
        } else {
          (paint ?: androidx.compose.ui.graphics.Paint().also { paint = it }).alpha =
            alpha
          usePaintLayer = true
        }
      }
      this.alpha = alpha
    }

    if (this.colorFilter != colorFilter) {
      if (!setColorFilter(colorFilter)) {
        if (colorFilter == null) {
          paint?.colorFilter = null
          usePaintLayer = false
        } else {
          (paint ?: androidx.compose.ui.graphics.Paint().also { paint = it }).colorFilter =
            colorFilter
          usePaintLayer = true
        }
      }

      this.colorFilter = colorFilter
    }

    val layoutDirection = scope.layoutDirection
    if (this.layoutDirection != layoutDirection) {
      this.layoutDirection = layoutDirection
    }

    // Inset distances are the spare room on the right and bottom; a 200 by 100 scope with size 150
    // by 80 is inset by 50 and 20.
    val widthDiff = scope.size.width - size.width
    val heightDiff = scope.size.height - size.height

    // Shrink the drawing area to the requested size; undone after drawing
    scope.drawContext.transform.inset(
      left = 0f,
      top = 0f,
      right = widthDiff,
      bottom = heightDiff
    )

    try {
      // Content Draw logic
      if (alpha > 0f && size.width > 0 && size.height > 0) {
        if (usePaintLayer) {
          val bounds = Rect(Offset.Zero, size)
          with(scope.drawContext.canvas) {
            val p = paint ?: Paint().also { paint = it }
            try {
              saveLayer(bounds, p)
              scope.onDrawLambda()
            } finally {
              restore()
            }
          }
        } else {
          scope.onDrawLambda()
        }
      }
    } finally {
      scope.drawContext.transform.inset(-0f, -0f, -widthDiff, -heightDiff)
    }
  }
}
