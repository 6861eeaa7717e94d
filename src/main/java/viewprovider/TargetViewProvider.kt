package viewprovider

import android.view.View

/**
 * A screen that names the view transitions and snackbars should anchor to, or null for none.
 */
interface TargetViewProvider {
    fun getTargetView(): View?
}
