/*
 * Builds one of four app-level objects for a Koin container, and the int given to the constructor
 * fixes which one. Each call to invoke first null-checks the scope and the parameters holder. It
 * then resolves every constructor dependency from the scope by class, with no qualifier and no
 * parameters. Arguments are evaluated left to right, so a missing definition stops construction at
 * that lookup.
 */
package app.di3;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.content.Context;

import app.data.dao.DocumentDao;
import app.di.ScanSettingsStore;
import app.document.usecase.PruneResourcesUseCase;
import app.workbench3.WorkbenchStateStoreImpl;
import scanner.AiScanningEngine;
import scanner.BasicScanningEngine;
import scanner.ScannerManager;

import com.dranovel.docscanner.ui.main.MainSharedState;

public final class AppDefinitions implements Function2<Scope, ParametersHolder, Object> {
    // Selects which definition this instance creates.
    public final int switching_field;

    /**
     * Stores the selector in a final field, so one instance always builds the same kind of object.
     */
    public AppDefinitions(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke(Scope scope, ParametersHolder parameters) {
        // Selectors 0, 1 and 2 have their own branches. Any other value, negative or large, falls
        // to default, so new AppDefinitions(9) builds a PruneResourcesUseCase.
        switch (this.switching_field) {
            case 0:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                return new WorkbenchStateStoreImpl((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            case 1:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Resolves ScanSettingsStore, then BasicScanningEngine, then AiScanningEngine. If
                // any lookup throws, the later ones are not attempted and no ScannerManager is
                // made.
                return new ScannerManager((ScanSettingsStore) scope.get(Reflection.getOrCreateKotlinClass(ScanSettingsStore.class), null, null), (BasicScanningEngine) scope.get(Reflection.getOrCreateKotlinClass(BasicScanningEngine.class), null, null), (AiScanningEngine) scope.get(Reflection.getOrCreateKotlinClass(AiScanningEngine.class), null, null));
            case 2:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // The only branch in this class that builds its object without touching the scope.
                return new MainSharedState();
            default:
                // Labelled as a factory receiver, unlike the single labels above; Context is
                // resolved before DocumentDao.
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                return new PruneResourcesUseCase((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (DocumentDao) scope.get(Reflection.getOrCreateKotlinClass(DocumentDao.class), null, null));
        }
    }
}
