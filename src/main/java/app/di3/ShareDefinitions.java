package app.di3;

import app.document.ui.FolderRepository;
import app.document.usecase.FolderQueryUseCase;
import app.document.usecase.FolderRepositoryUseCase;
import app.features.ReviewRequestFeature;
import app.settings2.CounterStore;
import app.settings2.SettingsStore;
import scanner.AiScanningEngine;

/**
 * The selector picks what is built: 0 gives FolderRepositoryUseCase, 1 gives AiScanningEngine and
 * 2 gives ReviewRequestFeature. Every other value builds a FolderQueryUseCase.
 */
public final class ShareDefinitions implements Jb.p_2 {
    // Selects which definition this instance creates.
    public final int switching_field;

    public ShareDefinitions(int i) {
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
                return new FolderRepositoryUseCase((FolderRepository) scope.a(null, Kb.C_2.a(FolderRepository.class), null));
            case 1:
                Kb.m_2.e(scope, "$this$single");
                Kb.m_2.e(parameters, "it");
                return new AiScanningEngine(v2.N_2.h(scope));
            case 2:
                Kb.m_2.e(scope, "$this$single");
                Kb.m_2.e(parameters, "it");
                // v2.N_2.h on the scope is evaluated first. SettingsStore and CounterStore are
                // then looked up, in that order.
                return new ReviewRequestFeature(v2.N_2.h(scope), (SettingsStore) scope.a(null, Kb.C_2.a(SettingsStore.class), null), (CounterStore) scope.a(null, Kb.C_2.a(CounterStore.class), null));
            default:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                return new FolderQueryUseCase((FolderRepository) scope.a(null, Kb.C_2.a(FolderRepository.class), null));
        }
    }
}
