/*
 * Adapter over one owner object for three callback interfaces, each casting owner to its own type.
 * Window insets set the FolderFragment container's bottom padding, and apply forwards to b_2.H. A
 * fragment result for a SettingsPreferenceFragment either resets the stored settings and two
 * preferences or shows CompatError.
 */
package app.folder.callbacks;

import app.databinding.MainScreenBinding2;
import app.ui.binding.StateMapperFunction;

import android.os.Bundle;
import android.view.View;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import app.errors.CompatError;
import scanner.ScanEngineType;
import app.settings2.SettingsStore;
import app.features.AppUtilsKt;
import com.applovin.impl.tl;
import com.dranovel.docscanner.ui.folder.FolderFragment;
import com.dranovel.docscanner.ui.settings.SettingsPreferenceFragment;

public final class SettingsCompatHandler implements r1.r_2, s.a_2, androidx.fragment.app.J_2 {
    public final Object owner;

    public SettingsCompatHandler(Object obj) {
        this.owner = obj;
    }

    @Override // r1.r_2
    public final r1.g0_2 a(View view, r1.g0_2 insets) {
        Qb.h_2<Object>[] kPropertyArr = FolderFragment.delegatedProperties;
        FolderFragment this$0 = (FolderFragment) this.owner;
        Kb.m_2.e(view, "<unused var>");
        // Bottom padding is the d field of the g(7) insets, or 0 when C6.b_2.s returns true for
        // the ad view model. For example, d = 32 gives 32 unless that flag is set. Unlike
        // FolderCallbacks, only the ad view model is consulted, and the container rather than the
        // recycler is padded.
        boolean booleanValue = ((Boolean) C6.b_2.s(this$0.getAdViewModel3(), new StateMapperFunction(1))).booleanValue();
        i1.b_2 barInsets = insets.a.g(7);
        Kb.m_2.d(barInsets, "getInsets(...)");
        int i = barInsets.d;
        if (booleanValue) {
            i = 0;
        }
        p2.a_2 binding = this$0.binding;
        Kb.m_2.b(binding);
        View container = ((MainScreenBinding2) binding).container;
        container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(), i);
        return insets;
    }

    @Override // s.a_2
    public final Object apply(Object obj) {
        return com.applovin.impl.sdk.ad.b_2.H((com.applovin.impl.sdk.ad.b_2) this.owner, (tl) obj);
    }

    @Override // androidx.fragment.app.J_2
    public final void c(Bundle result, String requestKey) {
        SettingsPreferenceFragment this$0 = (SettingsPreferenceFragment) this.owner;
        // A missing isCompat key counts as false and leads to the error branch. On true, the
        // SettingsStore is cleared first, then D("ai") is called on the scanning_engine
        // ListPreference and B(true) on the use_scan_preview switch.
        if (result.getBoolean("isCompat", false)) {
            ((SettingsStore) ((vb.h_2) this$0.billingManager).getValue()).clear();
            Preference findPreference = this$0.findPreference("scanning_engine");
            Kb.m_2.b(findPreference);
            ListPreference listPreference = (ListPreference) findPreference;
            ScanEngineType.Companion companion = ScanEngineType.Companion;
            listPreference.D("ai");
            Preference findPreference2 = this$0.findPreference("use_scan_preview");
            Kb.m_2.b(findPreference2);
            ((SwitchPreferenceCompat) findPreference2).B(true);
        } else {
            AppUtilsKt.showDomainErrorFromFragment(this$0, CompatError.INSTANCE);
        }
    }
}
