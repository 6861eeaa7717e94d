package app.di3;

import app.di.ScanSettingsStore;
import app.di.SettingsRepository;
import app.document.ui.FolderRepository;
import app.document.usecase.FolderUseCase;
import app.workbench.WorkbenchImageCache;
import app.workbench.WorkbenchImageStore;
import app.workbench.WorkbenchStore;
import app.workbench2.DiscardWorkbenchUseCase;
import welvidor.ScanImageUseCase;

/**
 * The selector picks what is built: 0 gives DiscardWorkbenchUseCase, 1 gives ScanImageUseCase and
 * 2 gives ScanSettingsStore. Every other value builds a FolderUseCase.
 */
public final class SignatureDefinitions implements Jb.p_2 {
    // Selects which definition this instance creates.
    public final int switching_field;

    public SignatureDefinitions(int i) {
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
                // Three lookups run in order: WorkbenchStore, WorkbenchImageCache,
                // WorkbenchImageStore.
                return new DiscardWorkbenchUseCase((WorkbenchStore) scope.a(null, Kb.C_2.a(WorkbenchStore.class), null), (WorkbenchImageCache) scope.a(null, Kb.C_2.a(WorkbenchImageCache.class), null), (WorkbenchImageStore) scope.a(null, Kb.C_2.a(WorkbenchImageStore.class), null));
            case 1:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                // ScanImageUseCase needs no dependencies from the scope.
                return new ScanImageUseCase();
            case 2:
                Kb.m_2.e(scope, "$this$single");
                Kb.m_2.e(parameters, "it");
                return new ScanSettingsStore((SettingsRepository) scope.a(null, Kb.C_2.a(SettingsRepository.class), null));
            default:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                return new FolderUseCase((FolderRepository) scope.a(null, Kb.C_2.a(FolderRepository.class), null));
        }
    }
}
