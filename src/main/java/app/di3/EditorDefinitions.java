package app.di3;

import app.data.prefs.SharedPreferenceStore;
import app.document.usecase.RenameDocumentUseCase;
import app.workbench.WorkbenchImageCache;
import app.workbench.WorkbenchImageStore;
import app.workbench2.DeleteWorkbenchItemUseCase;
import scanner.ScannerManager;
import welvidor.CheckAiEngineCompatUseCase;

import android.content.Context;

import com.dranovel.docscanner.domain.document.DocumentRepository;

/**
 * The selector picks what is built: 0 gives DeleteWorkbenchItemUseCase, 1 gives
 * CheckAiEngineCompatUseCase and 2 gives SharedPreferenceStore. Any other value, negative
 * included, builds a RenameDocumentUseCase.
 */
public final class EditorDefinitions implements Jb.p_2 {
    // Selects which definition this instance creates.
    public final int switching_field;

    public EditorDefinitions(int i) {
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
                // WorkbenchImageCache is resolved before WorkbenchImageStore. If the first lookup
                // throws, the second is never requested.
                return new DeleteWorkbenchItemUseCase((WorkbenchImageCache) scope.a(null, Kb.C_2.a(WorkbenchImageCache.class), null), (WorkbenchImageStore) scope.a(null, Kb.C_2.a(WorkbenchImageStore.class), null));
            case 1:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                return new CheckAiEngineCompatUseCase((ScannerManager) scope.a(null, Kb.C_2.a(ScannerManager.class), null));
            case 2:
                Kb.m_2.e(scope, "$this$single");
                Kb.m_2.e(parameters, "it");
                return new SharedPreferenceStore((Context) scope.a(null, Kb.C_2.a(Context.class), null));
            default:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                return new RenameDocumentUseCase((DocumentRepository) scope.a(null, Kb.C_2.a(DocumentRepository.class), null));
        }
    }
}
