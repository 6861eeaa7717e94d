/*
 * Window helpers: hiding the soft keyboard, and drawing edge to edge with visible system bars
 * whose icon style follows the requested light flags and the night mode.
 */
package app.ui

import android.content.res.Configuration
import android.os.Build
import android.os.IBinder
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService
import androidx.fragment.app.FragmentActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import localization2.LocalizedActivity

object WindowUtils {
    fun hideKeyboard(activity: FragmentActivity, windowToken: IBinder? = null) {
        val inputMethodManager = activity.getSystemService<InputMethodManager>()
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(
                windowToken ?: activity.currentFocus?.windowToken,
                0
            )
        }
    }

    fun setSystemBarsStyle(
        activity: LocalizedActivity,
        isLight: Boolean,
        isLightNavigation: Boolean
    ) {
        val window = activity.window
        // Lets content extend under the system bars, so layouts must handle the insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The controller picks its implementation by platform version
        val c: WindowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.decorView)

        c.show(WindowInsetsCompat.Type.statusBars())
        c.show(WindowInsetsCompat.Type.navigationBars())

        // Below API 23, neither bar appearance is set and both keep their defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val nightMode =
                activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            // In night mode both light flags end up false whatever the arguments, so isLight true
            // at night still gives lightStatusBars false.
            val effectivelyLight = nightMode != Configuration.UI_MODE_NIGHT_YES
            val lightStatusBars = effectivelyLight && isLight

            c.isAppearanceLightStatusBars = lightStatusBars

            // The navigation bar appearance is set only from API 26 upward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                c.isAppearanceLightNavigationBars = effectivelyLight && isLightNavigation
            }
        }
    }
}
