/*
 * Lazy provider that, by class id, returns either the "theme" string setting, with a default of
 * "default", or the backup dialog view model's events wrapped in Xb.c_2.
 */
package app.di;

import com.dranovel.docscanner.ui.backup.BackupDataDialogViewModel;

public final class ThemeAndBackupProvider implements Jb.a_2 {
    /**
     * 0 selects the theme setting; any other value selects the event stream, so the held object
     * must then be a BackupDataDialogViewModel.
     */
    public final int $r8$classId;
    public final Object f$0;

    @Override
    public final Object invoke() {
        switch ($r8$classId) {
            case 0:
                return ((ScanSettingsStore) this.f$0).stringSetting("theme", "default");
            default:
                BackupDataDialogViewModel backupDataDialogViewModel = (BackupDataDialogViewModel) this.f$0;
                return new Xb.c_2<>(backupDataDialogViewModel.events);
        }
    }

    public ThemeAndBackupProvider(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }
}
