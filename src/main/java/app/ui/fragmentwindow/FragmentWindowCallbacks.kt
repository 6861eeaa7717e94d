/*
 * Lifecycle callback that FragmentWindowController registers. Whenever its overridden hook fires,
 * it passes the manager's y value back into onFragmentChanged.
 */
package app.ui.fragmentwindow

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentWindowCallbacks(
    private val controller: FragmentWindowController,
) : FragmentManager.k_2() {
    override fun a(
        fm: FragmentManager,
        f: Fragment,
        v: View,
    ) {
        controller.onFragmentChanged(controller.fragmentManager.y)
    }
}
