package app.util

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * dp to whole pixels on the device's display.
 */
object DensityUtils {
    fun dp(value: Float): Int = (value * Resources.getSystem().displayMetrics.density).roundToInt()
}
