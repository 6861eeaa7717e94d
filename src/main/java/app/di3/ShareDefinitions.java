/*
 * Builds one of four objects for a Koin container from the selector given to the constructor: two
 * folder use cases over FolderRepository, an AI scanning engine, or a review request feature.
 * After the null checks, each branch gets its inputs from the scope, either by class lookup or as
 * the Android application.
 */
package app.di3;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;

import app.document.ui.FolderRepository;
import app.document.usecase.FolderQueryUseCase;
import app.document.usecase.FolderRepositoryUseCase;
import app.features.ReviewRequestFeature;
import app.settings2.CounterStore;
import app.settings2.SettingsStore;
import scanner.AiScanningEngine;

public final class ShareDefinitions implements Function2<Scope, ParametersHolder, Object> {
    // Selects which definition this instance creates.
    public final int switching_field;

    public ShareDefinitions(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke(Scope scope, ParametersHolder parameters) {
        // 0, 1 and 2 have their own cases. Any other value, such as 3, builds a
        // FolderQueryUseCase, which, like case 0, takes FolderRepository.
        switch (this.switching_field) {
            case 0:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Takes only the FolderRepository resolved by class.
                return new FolderRepositoryUseCase((FolderRepository) scope.get(Reflection.getOrCreateKotlinClass(FolderRepository.class), null, null));
            case 1:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Labelled single; it takes the Android application from the scope rather than a
                // Context lookup.
                return new AiScanningEngine(ModuleExtKt.androidApplication(scope));
            case 2:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // androidApplication on the scope is evaluated first. SettingsStore and CounterStore are
                // then looked up, in that order.
                return new ReviewRequestFeature(ModuleExtKt.androidApplication(scope), (SettingsStore) scope.get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null), (CounterStore) scope.get(Reflection.getOrCreateKotlinClass(CounterStore.class), null, null));
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                return new FolderQueryUseCase((FolderRepository) scope.get(Reflection.getOrCreateKotlinClass(FolderRepository.class), null, null));
        }
    }
}
