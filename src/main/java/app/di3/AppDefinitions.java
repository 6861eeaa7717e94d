package app.di3;

import android.content.Context;

import app.data.dao.DocumentDao;
import app.di.ScanSettingsStore;
import app.document.usecase.PruneResourcesUseCase;
import app.workbench3.WorkbenchStateStoreImpl;
import scanner.AiScanningEngine;
import scanner.BasicScanningEngine;
import scanner.ScannerManager;

import com.dranovel.docscanner.ui.main.MainSharedState;

/**
 * The selector picks what is built: 0 gives WorkbenchStateStoreImpl, 1 gives ScannerManager and 2
 * gives MainSharedState. Any other value builds a PruneResourcesUseCase.
 */
public final class AppDefinitions implements Jb.p_2 {
    // Selects which definition this instance creates.
    public final int switching_field;

    public AppDefinitions(int i) {
        this.switching_field = i;
    }

    @Override // Jb.p_2
    public final Object invoke(Object obj, Object obj2) {
        Wc.f_2 scope = (Wc.f_2) obj;
        Tc.a_2 parameters = (Tc.a_2) obj2;
        switch (this.switching_field) {
            case 0:
                Kb.m_2.e(scope, "$this$single");
                Kb.m_2.e(parameters, "it");
                return new WorkbenchStateStoreImpl((Context) scope.a(null, Kb.C_2.a(Context.class), null));
            case 1:
                Kb.m_2.e(scope, "$this$single");
                Kb.m_2.e(parameters, "it");
                // ScanSettingsStore, BasicScanningEngine and AiScanningEngine are resolved in this
                // order, and all three must be available.
                return new ScannerManager((ScanSettingsStore) scope.a(null, Kb.C_2.a(ScanSettingsStore.class), null), (BasicScanningEngine) scope.a(null, Kb.C_2.a(BasicScanningEngine.class), null), (AiScanningEngine) scope.a(null, Kb.C_2.a(AiScanningEngine.class), null));
            case 2:
                Kb.m_2.e(scope, "$this$single");
                Kb.m_2.e(parameters, "it");
                // This definition takes nothing from the scope. Only the scope and parameters
                // checks run before construction.
                return new MainSharedState();
            default:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                return new PruneResourcesUseCase((Context) scope.a(null, Kb.C_2.a(Context.class), null), (DocumentDao) scope.a(null, Kb.C_2.a(DocumentDao.class), null));
        }
    }
}
