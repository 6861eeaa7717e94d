/*
 * Steps linearly from startValue toward endValue, one step per advance call, and passes each value
 * to the listener.
 */
package app.util4

class StepInterpolator(
  private val startValue: Float,
  private val endValue: Float,
  private val steps: Int,
  private val listener: ((Float) -> Unit)?,
) {
  private var step: Int = 0

  fun advance() {
    // With steps 4, the first call gives progress 0.25, and calls past the fourth are clamped to
    // endValue.
    val progress = (++step).toFloat() / steps
    val interpolated = startValue + (endValue - startValue) * progress.coerceIn(0f, 1f)

    listener?.invoke(interpolated)
  }
}
