package widgetsupport

import android.content.Context
import com.google.android.material.shape.MaterialShapeDrawable

/**
 * Background of FlatAppBarLayout: a MaterialShapeDrawable that never draws a compatibility shadow,
 * so elevation only tints it through the elevation overlay and the bar stays flat.
 */
class FlatBackgroundDrawable(context: Context) : MaterialShapeDrawable() {
    init {
        shadowCompatibilityMode = SHADOW_COMPAT_MODE_NEVER
    }
}
