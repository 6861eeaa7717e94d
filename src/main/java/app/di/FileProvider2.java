/*
 * Lazy provider that, by class id, returns either the OCR language string setting, with a default
 * of "auto", or a File named __workbenchState__.dat in the app's files directory.
 */
package app.di;

import app.workbench3.WorkbenchStateStoreImpl;

import java.io.File;

public final class FileProvider2 implements Jb.a_2 {
    public final int $r8$classId;
    public final Object f$0;

    @Override
    public final Object invoke() {
        switch ($r8$classId) {
            case 0:
                return ((ScanSettingsStore) this.f$0).stringSetting("ocr_lang", "auto");
            default:
                // Only builds the path; constructing a File does not create anything on disk.
                return new File(((WorkbenchStateStoreImpl) this.f$0).context.getFilesDir(), "__workbenchState__.dat");
        }
    }

    public FileProvider2(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }
}
