/*
 * Lazy provider holding one object and returning one of six values by class id. Id 0 registers the
 * scan-preview boolean setting. Id 1 builds a value from the image selection fragment and its view
 * model. Ids 2 and 4 wrap view-model channels in Xb.c_2. Id 3 reports the screen fully drawn. Any
 * other id opens the ad slot preferences.
 */
package app.di;

import E0.D_2;

import advertising.FsiAdManager;

import app.ui.handlers.ControllerModelBuilder;

import com.dranovel.docscanner.ui.backup.RestoreDataDialogViewModel;
import com.dranovel.docscanner.ui.imageselection.ImageSelectionFragment;
import com.dranovel.docscanner.ui.main.ShareViewModel;

public final class ServiceProvider implements Jb.a_2 {
    /**
     * Any value above 4 falls to the preferences branch, so the cast to FsiAdManager must match
     * the held object.
     */
    public final int $r8$classId;
    public final Object f$0;

    @Override
    public final Object invoke() {
        switch ($r8$classId) {
            case 0:
                SettingsRegistry scanSettingsStore = (ScanSettingsStore) this.f$0;
                // The BooleanSetting is built with no arguments here and is registered under
                // use_scan_preview in the store's key map.
                SettingsRegistry.BooleanSetting booleanSetting = scanSettingsStore.new BooleanSetting();
                scanSettingsStore.getSettingsByKey().put("use_scan_preview", booleanSetting);
                return booleanSetting;
            case 1:
                Qb.h_2<Object>[] delegatedProperties = ImageSelectionFragment.$$delegatedProperties;
                ImageSelectionFragment imageSelectionFragment = (ImageSelectionFragment) this.f$0;
                return D_2.e(imageSelectionFragment, imageSelectionFragment.getViewModel(), new ControllerModelBuilder(imageSelectionFragment, 1));
            case 2:
                return new Xb.c_2<>(((ShareViewModel) this.f$0).effectChannel);
            // Calls reportFullyDrawn on the held object and returns null, so callers of this id
            // get no value.
            case 3:
                int i = d.e_2.u;
                ((d.e_2) this.f$0).reportFullyDrawn();
                return null;
            case 4:
                return new Xb.c_2<>(((RestoreDataDialogViewModel) this.f$0).events);
            default:
                // Mode 0 is Context.MODE_PRIVATE, so only this app can read the fsiAdSlotPrefs
                // file.
                return ((FsiAdManager) this.f$0).context.getSharedPreferences("fsiAdSlotPrefs", 0);
        }
    }

    public ServiceProvider(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }
}
