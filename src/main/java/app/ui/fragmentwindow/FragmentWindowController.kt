/*
 * Keeps the activity window's system bar style and soft input mode in line with the fragment
 * passed to onFragmentChanged. The constructor calls it once, and FragmentWindowCallbacks calls it
 * again later. Fragments opt in through WindowStateProvider or SoftInputModeProvider. Otherwise
 * the bars fall back to light and the input mode to the window's mode at construction.
 */
package app.ui.fragmentwindow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.z_2
import app.ui.WindowUtils
import com.dranovel.docscanner.ui.main.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class FragmentWindowController(
    private val activity: MainActivity,
    internal val fragmentManager: FragmentManager,
) {
    /**
     * Held weakly so a removed fragment is not kept alive; compared by identity to skip repeat
     * calls for the same fragment.
     */
    private var currentFragment: WeakReference<Fragment?>? = null

    private var applyJob: Job? = null

    private val defaultSoftInputMode = activity.window.attributes.softInputMode

    init {
        val callbacks = FragmentWindowCallbacks(this)
        onFragmentChanged(fragmentManager.y)
        // Adds the callbacks to the fragment manager's lifecycle callback list
        fragmentManager.n.a.add(z_2.a_2(callbacks))
    }

    private fun applySystemBars(config: SystemBarsConfig?) {
        // Bars are light unless the config asks for white
        val isLight = config?.statusBar != SystemBarsConfig.Appearance.White
        val isNavLight = config?.navigationBar != SystemBarsConfig.Appearance.White
        WindowUtils.setSystemBarsStyle(activity, isLight = isLight, isNavLight = isNavLight)
    }

    fun onFragmentChanged(fragment: Fragment?) {
        if (currentFragment?.get() === fragment) {
            return
        }

        val windowState = (fragment as? WindowStateProvider)?.getWindowState()

        // Cancelled first so a previous fragment's flow cannot keep overwriting the new fragment's
        // bars.
        applyJob?.cancel()
        applyJob = null
        when (windowState) {
            is FragmentWindowState.Value -> applySystemBars(windowState.value)
            is FragmentWindowState.Flow -> {
                applyJob = Na.g_2.d(activity).launch {
                    Pa.d_2.f(windowState.stateFlow) { applySystemBars(it) }
                }
            }
            null -> applySystemBars(null)
        }

        val softInputMode = (fragment as? SoftInputModeProvider)?.getSoftInputMode()
        id.a_2.a.a("applyWindowSoftInputMode: $softInputMode")
        activity.window.setSoftInputMode(softInputMode ?: defaultSoftInputMode)

        currentFragment = WeakReference(fragment)
    }
}
