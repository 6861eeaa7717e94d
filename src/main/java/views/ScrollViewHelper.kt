package views

import android.view.View
import dev.chrisbanes.insetter.applyInsetter

/**
 * Scrolling content of the list dialogs: padded by the navigation bar inset, so its last rows
 * stay reachable.
 */
object ScrollViewHelper {
    @JvmStatic
    fun configure(view: View) {
        view.applyInsetter { type(navigationBars = true) { padding() } }
    }
}
