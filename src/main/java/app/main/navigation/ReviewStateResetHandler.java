/*
 * Dev-tools preference click handler that puts every stored review-request value back to its
 * starting state, with dismissed off, count 0, next review time -1 and both review kinds unused,
 * then confirms with a toast.
 */
package app.main.navigation;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.google.android.material.navigation.NavigationBarView;
import com.dranovel.docscanner.ui.devtools.DevToolsPreferenceFragment;

public final class ReviewStateResetHandler implements Preference.OnPreferenceClickListener {
    public final Fragment fragment;

    /**
     * The fragment is stored as a plain Fragment but cast to DevToolsPreferenceFragment on each
     * click, so any other fragment type throws then.
     */
    public ReviewStateResetHandler(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ((DevToolsPreferenceFragment) this.fragment).getDebugPrefs().setReviewRequestDismissed(false);
        ((DevToolsPreferenceFragment) this.fragment).getDebugPrefs().setReviewRequestCount(0);
        ((DevToolsPreferenceFragment) this.fragment).getDebugPrefs().setReviewRequestNextReviewTime(-1L);
        ((DevToolsPreferenceFragment) this.fragment).getDebugPrefs().setUsedPlayReview(false);
        ((DevToolsPreferenceFragment) this.fragment).getDebugPrefs().setUsedNonPlayReview(false);
        ((DevToolsPreferenceFragment) this.fragment).showToast("Review state reset");
        // Returning true reports the click as handled.
        return true;
    }
}
