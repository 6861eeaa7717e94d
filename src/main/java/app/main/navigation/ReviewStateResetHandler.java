package app.main.navigation;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.google.android.material.navigation.NavigationBarView;
import com.dranovel.docscanner.ui.devtools.DevToolsPreferenceFragment;

public final class ReviewStateResetHandler implements NavigationBarView.a_2, Preference.c_2 {
    public final Fragment fragment;

    public ReviewStateResetHandler(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every review field in the debug prefs returns to its starting value (count 0, last time -1,
     * flags false), and only then is the toast shown. The fragment must be a
     * DevToolsPreferenceFragment.
     */
    @Override
    public void a(Preference preference) {
        ((DevToolsPreferenceFragment) this.fragment).getDebugPrefs().setReviewPrompted(false);
        ((DevToolsPreferenceFragment) this.fragment).getDebugPrefs().setReviewCount(0);
        ((DevToolsPreferenceFragment) this.fragment).getDebugPrefs().setLastReviewTime(-1L);
        ((DevToolsPreferenceFragment) this.fragment).getDebugPrefs().setReviewAvailable(false);
        ((DevToolsPreferenceFragment) this.fragment).getDebugPrefs().setReviewEnabled(false);
        ((DevToolsPreferenceFragment) this.fragment).showToast("Review state reset");
    }
}
