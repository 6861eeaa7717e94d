package app.di3;

import android.content.Context;

import app.document.ui.FolderRepository;
import app.document.usecase.FolderHierarchyUseCase;
import app.features.PromotePurchasingFeature;
import app.premium.AlertState;
import app.purchasing.IsPremiumAccessGrantedUseCase;
import app.purchasing.SpecialOfferCoordinator;
import app.settings2.CounterStore;
import app.settings2.SettingsStore;

import com.dranovel.docscanner.domain.document.DocumentRepository;
import com.dranovel.docscanner.platform.document.SortOrderStoreImpl;

/**
 * The selector picks what is built: 0 gives SortOrderStoreImpl and 1 gives
 * PromotePurchasingFeature. Any other value builds a FolderHierarchyUseCase.
 */
public final class SortDefinitions implements Jb.p_2 {
    // Selects which definition this instance creates.
    public final int switching_field;

    public SortDefinitions(int i) {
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
                return new SortOrderStoreImpl((Context) scope.a(null, Kb.C_2.a(Context.class), null));
            case 1:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                // Five lookups run left to right in constructor order: SettingsStore,
                // CounterStore, AlertState, SpecialOfferCoordinator,
                // IsPremiumAccessGrantedUseCase. Each cast must match, or construction stops at
                // that argument.
                return new PromotePurchasingFeature((SettingsStore) scope.a(null, Kb.C_2.a(SettingsStore.class), null), (CounterStore) scope.a(null, Kb.C_2.a(CounterStore.class), null), (AlertState) scope.a(null, Kb.C_2.a(AlertState.class), null), (SpecialOfferCoordinator) scope.a(null, Kb.C_2.a(SpecialOfferCoordinator.class), null), (IsPremiumAccessGrantedUseCase) scope.a(null, Kb.C_2.a(IsPremiumAccessGrantedUseCase.class), null));
            default:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                // DocumentRepository is resolved before FolderRepository.
                return new FolderHierarchyUseCase((DocumentRepository) scope.a(null, Kb.C_2.a(DocumentRepository.class), null), (FolderRepository) scope.a(null, Kb.C_2.a(FolderRepository.class), null));
        }
    }
}
