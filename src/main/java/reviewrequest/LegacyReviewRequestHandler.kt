package reviewrequest

import androidx.preference.Preference
import app.dialog.showAllowingStateLoss
import com.dranovel.docscanner.ui.devtools.DevToolsPreferenceFragment
import com.dranovel.docscanner.ui.reviewrequestdialog.ReviewRequestDialogFragment

/**
 * Dev tools: shows the in-app review dialog of the default layout; kind is the caller's code.
 */
class LegacyReviewRequestHandler(private val fragment: DevToolsPreferenceFragment, private val kind: Int) :
    Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        ReviewRequestDialogFragment().showAllowingStateLoss(fragment.childFragmentManager)
        return true
    }
}
