/*
 * Builds one of three objects for a Koin container, chosen by the constructor's selector: a sort
 * order store, a feature that promotes purchasing, or a folder hierarchy use case. Each branch
 * rejects null arguments. It then resolves dependencies from the scope by class, left to right.
 */
package app.di3;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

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

public final class SortDefinitions implements Function2<Scope, ParametersHolder, Object> {
    // Selects which definition this instance creates.
    public final int switching_field;

    public SortDefinitions(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke(Scope scope, ParametersHolder parameters) {
        // 0 and 1 are explicit; 2 or any other value builds a FolderHierarchyUseCase.
        switch (this.switching_field) {
            case 0:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Labelled single, the only such branch in this class; it needs only the Context.
                return new SortOrderStoreImpl((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            case 1:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Five lookups run in order: SettingsStore, CounterStore, AlertState,
                // SpecialOfferCoordinator, IsPremiumAccessGrantedUseCase. If AlertState fails, the
                // last two are never requested and no feature is built.
                return new PromotePurchasingFeature((SettingsStore) scope.get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null), (CounterStore) scope.get(Reflection.getOrCreateKotlinClass(CounterStore.class), null, null), (AlertState) scope.get(Reflection.getOrCreateKotlinClass(AlertState.class), null, null), (SpecialOfferCoordinator) scope.get(Reflection.getOrCreateKotlinClass(SpecialOfferCoordinator.class), null, null), (IsPremiumAccessGrantedUseCase) scope.get(Reflection.getOrCreateKotlinClass(IsPremiumAccessGrantedUseCase.class), null, null));
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // DocumentRepository is resolved before FolderRepository; a failure on the first
                // skips the second.
                return new FolderHierarchyUseCase((DocumentRepository) scope.get(Reflection.getOrCreateKotlinClass(DocumentRepository.class), null, null), (FolderRepository) scope.get(Reflection.getOrCreateKotlinClass(FolderRepository.class), null, null));
        }
    }
}
