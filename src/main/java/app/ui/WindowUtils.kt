package app.ui

import android.content.res.Configuration
import android.os.Build
import android.os.IBinder
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService
import androidx.fragment.app.FragmentActivity
import J0.d_2
import localization2.LocalizedActivity
import r1.X_2
import r1.o0_2
import r1.p0_2
import r1.q0_2
import r1.w0_2
import r1.x_2

object WindowUtils {
    fun hideKeyboard(activity: FragmentActivity, windowToken: IBinder? = null) {
        // Without the service, nothing happens.
        val inputMethodManager = activity.getSystemService<InputMethodManager>()
        if (inputMethodManager != null) {
            // Falls back to the focused view's token when none is passed.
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
        X_2.a(window, false)

        // The controller implementation depends on the platform version
        val decorWrapper = x_2(window.decorView)
        // Checks run from the newest API level down; each is a lower bound, so reordering would
        // send newer devices down an older branch.
        val c: d_2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            w0_2(window, decorWrapper)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            q0_2(window, decorWrapper)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            p0_2(window, decorWrapper)
        } else {
            o0_2(window, decorWrapper)
        }

        c.p()
        c.o()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both count as light.
            val nightMode =
                activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            val effectivelyLight = nightMode != Configuration.UI_MODE_NIGHT_YES
            // False in night mode even when isLight is true.
            val lightStatusBars = effectivelyLight && isLight

            c.l(lightStatusBars)

            // The navigation value is passed only from API 26; from API 23 only the status value
            // is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                c.k(effectivelyLight && isLightNavigation)
            }
        }
    }
}
