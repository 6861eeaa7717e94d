/*
 * Shows ReviewStep1DialogFragment in the child fragment manager with a commit that tolerates state
 * loss, so a click after the state is saved does not throw. Returning true marks the click as
 * handled.
 */
package app.devtools

import androidx.preference.Preference
import app.dialog.showAllowingStateLoss
import com.dranovel.docscanner.ui.devtools.DevToolsPreferenceFragment
import com.dranovel.docscanner.ui.reviewrequestdialog.ReviewStep1DialogFragment

/**
 * Dev tools: shows the first of the two-step review dialogs.
 */
internal class TestReviewRequestHandler(private val fragment: DevToolsPreferenceFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        ReviewStep1DialogFragment().showAllowingStateLoss(fragment.childFragmentManager)
        return true
    }
}
