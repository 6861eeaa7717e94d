package fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.analytics.ScreenTracker
import org.koin.android.ext.android.inject

/**
 * Reports each screen fragment of the navigation host to the screen tracker when it resumes
 * (dialogs report themselves; a repeated report of the same screen is skipped by the tracker).
 */
class FragmentScreenObserver(activity: AppCompatActivity, fragmentManager: FragmentManager) {
    private val tracker: ScreenTracker by activity.inject()

    init {
        fragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                    if (f !is DialogFragment && f !is NavHostFragment && !f.isHidden) tracker.setActiveFragment(f)
                }
            },
            true,
        )
    }
}
