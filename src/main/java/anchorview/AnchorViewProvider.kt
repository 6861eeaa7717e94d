package anchorview

import android.view.View

/**
 * A screen that names the view snackbars are anchored above (null: none).
 */
interface AnchorViewProvider {
    fun getAnchorView(): View?
}
