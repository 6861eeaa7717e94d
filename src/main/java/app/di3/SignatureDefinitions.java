/*
 * Builds one of four objects for a Koin container, chosen by the selector set at construction: a
 * use case that discards the workbench, a scan image use case, a scan settings store, or a folder
 * use case. Each branch null-checks the scope and holder. It then resolves what it needs from the
 * scope by class, in argument order.
 */
package app.di3;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.di.ScanSettingsStore;
import app.di.SettingsRepository;
import app.document.ui.FolderRepository;
import app.document.usecase.FolderUseCase;
import app.workbench.WorkbenchImageCache;
import app.workbench.WorkbenchImageStore;
import app.workbench.WorkbenchStore;
import app.workbench2.DiscardWorkbenchUseCase;
import welvidor.ScanImageUseCase;

public final class SignatureDefinitions implements Function2<Scope, ParametersHolder, Object> {
    // Selects which definition this instance creates.
    public final int switching_field;

    public SignatureDefinitions(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke(Scope scope, ParametersHolder parameters) {
        // Cases 0 to 2 are explicit; any other value, such as 3, builds a FolderUseCase.
        switch (this.switching_field) {
            case 0:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Lookups run WorkbenchStore, WorkbenchImageCache, WorkbenchImageStore, and the
                // use case receives all three.
                return new DiscardWorkbenchUseCase((WorkbenchStore) scope.get(Reflection.getOrCreateKotlinClass(WorkbenchStore.class), null, null), (WorkbenchImageCache) scope.get(Reflection.getOrCreateKotlinClass(WorkbenchImageCache.class), null, null), (WorkbenchImageStore) scope.get(Reflection.getOrCreateKotlinClass(WorkbenchImageStore.class), null, null));
            case 1:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Needs nothing from the scope, so only the null checks above can make this branch
                // throw.
                return new ScanImageUseCase();
            case 2:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Labelled single; the settings store is built on the SettingsRepository from the
                // scope.
                return new ScanSettingsStore((SettingsRepository) scope.get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null));
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                return new FolderUseCase((FolderRepository) scope.get(Reflection.getOrCreateKotlinClass(FolderRepository.class), null, null));
        }
    }
}
