/*
 * Lazy provider whose id 0 builds and registers the default page orientation setting, and whose
 * other ids return B0_2.d applied to the held Context. The orientation setting stores an int. It
 * defaults to Auto and is converted to an orientation through DispatchFunction(0), paired with
 * ModuleStateDispatcher(0).
 */
package app.di;

import L.B0_2;

import android.content.Context;

import app.document.ui.PageOrientation;

import com.dranovel.docscanner.ui.widgets.PictureCollectionView;

public final class PreferenceProvider implements Jb.a_2 {
    public final int $r8$classId;
    public final Object f$0;

    @Override
    public final Object invoke() {
        switch ($r8$classId) {
            case 0:
                PageOrientation defaultOrientation = PageOrientation.Auto;
                DispatchFunction fromId = new DispatchFunction(0);
                ModuleStateDispatcher toId = new ModuleStateDispatcher(0);
                SettingsRegistry settingsRegistry = (ScanSettingsStore) this.f$0;
                settingsRegistry.getClass();
                // When a stored int matches no orientation id, DispatchFunction(0) yields null for
                // it.
                SettingsRegistry.IntEnumSetting intEnumSetting = settingsRegistry.new IntEnumSetting<>("default_page_orientation", defaultOrientation, fromId, toId);
                // Registers the setting in the store's key map under the same key it stores its
                // value under, so it can be found by that key.
                settingsRegistry.getSettingsByKey().put("default_page_orientation", intEnumSetting);
                return intEnumSetting;
            default:
                int i = PictureCollectionView.DEFAULT_FLAGS;
                return B0_2.d((Context) this.f$0);
        }
    }

    public PreferenceProvider(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }
}
