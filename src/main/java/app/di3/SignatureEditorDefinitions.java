package app.di3;

import android.content.Context;

import app.workbench.WorkbenchImageStore;
import app.workbench2.DeleteWorkbenchItemUseCase;
import app.workbench2.WorkbenchWelviDor;
import docscanner.share.FileExporter;
import welvidor.ScanImageUseCase;

import com.dranovel.docscanner.domain.document.share.ExportFilesUseCase;
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorPrefs;

/**
 * The selector picks what is built: 0 gives WorkbenchWelviDor and 1 gives SignatureEditorPrefs.
 * Any other value builds an ExportFilesUseCase.
 */
public final class SignatureEditorDefinitions implements Jb.p_2 {
    // Selects which definition this instance creates.
    public final int switching_field;

    public SignatureEditorDefinitions(int i) {
        this.switching_field = i;
    }

    @Override // Jb.p_2
    public final Object invoke(Object obj, Object obj2) {
        Wc.f_2 scope = (Wc.f_2) obj;
        Tc.a_2 parameters = (Tc.a_2) obj2;
        switch (this.switching_field) {
            case 0:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                // ScanImageUseCase, WorkbenchImageStore and DeleteWorkbenchItemUseCase are
                // resolved in this order. A failure stops construction at that point.
                return new WorkbenchWelviDor((ScanImageUseCase) scope.a(null, Kb.C_2.a(ScanImageUseCase.class), null), (WorkbenchImageStore) scope.a(null, Kb.C_2.a(WorkbenchImageStore.class), null), (DeleteWorkbenchItemUseCase) scope.a(null, Kb.C_2.a(DeleteWorkbenchItemUseCase.class), null));
            case 1:
                Kb.m_2.e(scope, "$this$single");
                Kb.m_2.e(parameters, "it");
                return new SignatureEditorPrefs((Context) scope.a(null, Kb.C_2.a(Context.class), null));
            default:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                return new ExportFilesUseCase((FileExporter) scope.a(null, Kb.C_2.a(FileExporter.class), null));
        }
    }
}
