package units

import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

/**
 * Converts density-independent pixels to pixels, by default on the system's display metrics.
 */
fun dp2px(dp: Float, displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)
}
