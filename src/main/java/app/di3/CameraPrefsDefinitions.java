package app.di3;

import android.content.Context;

import app.document.ui.FolderRepository;
import app.document.usecase.SearchEntitiesUseCase;
import app.workbench.WorkbenchStore;
import app.workbench2.GetWorkbenchUseCase;

import com.dranovel.docscanner.domain.document.DocumentRepository;
import com.dranovel.docscanner.ui.camera.CameraPrefs;

/**
 * The selector picks what is built: 0 gives GetWorkbenchUseCase and 1 gives CameraPrefs. Any other
 * value, including out-of-range ones, builds a SearchEntitiesUseCase.
 */
public final class CameraPrefsDefinitions implements Jb.p_2 {
    // Selects which definition this instance creates.
    public final int switching_field;

    public CameraPrefsDefinitions(int i) {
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
                return new GetWorkbenchUseCase((WorkbenchStore) scope.a(null, Kb.C_2.a(WorkbenchStore.class), null));
            case 1:
                Kb.m_2.e(scope, "$this$single");
                Kb.m_2.e(parameters, "it");
                return new CameraPrefs((Context) scope.a(null, Kb.C_2.a(Context.class), null));
            default:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                // DocumentRepository is looked up before FolderRepository, and both are required.
                return new SearchEntitiesUseCase((DocumentRepository) scope.a(null, Kb.C_2.a(DocumentRepository.class), null), (FolderRepository) scope.a(null, Kb.C_2.a(FolderRepository.class), null));
        }
    }
}
