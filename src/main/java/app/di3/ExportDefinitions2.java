/*
 * Provides two use cases to a Koin scope. Id 0 yields AddItemsToWorkbenchUseCase, built on the
 * scanner manager and the single-item workbench use case. Any other id yields CheckPremiumUseCase,
 * built on the purchase state controller, the alert state and the premium access check. Both cases
 * draw all their inputs from the scope, so the single-item use case and the access check come
 * through their own definitions.
 */
package app.di3;

import app.premium.AlertState;
import app.purchasing.IsPremiumAccessGrantedUseCase;
import app.workbench2.AddItemToWorkbenchUseCase;
import app.workbench2.AddItemsToWorkbenchUseCase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import purchase.PurchaseStateController;
import scanner.ScannerManager;

import premiumcheck.CheckPremiumUseCase;

public final class ExportDefinitions2 implements Function2 {
    /**
     * Only 0 is matched, so 1 and any other value build CheckPremiumUseCase.
     */
    public final int classId;

    public ExportDefinitions2(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scopeObject, Object parametersObject) {
        int i = this.classId;
        Scope scope = (Scope) scopeObject;
        ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                // The plural use case receives the single-item use case as a dependency rather
                // than creating it, so both work with whatever instance the scope supplies.
                return new AddItemsToWorkbenchUseCase((ScannerManager) scope.get(Reflection.getOrCreateKotlinClass(ScannerManager.class), null, null), (AddItemToWorkbenchUseCase) scope.get(Reflection.getOrCreateKotlinClass(AddItemToWorkbenchUseCase.class), null, null));
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                return new CheckPremiumUseCase((PurchaseStateController) scope.get(Reflection.getOrCreateKotlinClass(PurchaseStateController.class), null, null), (AlertState) scope.get(Reflection.getOrCreateKotlinClass(AlertState.class), null, null), (IsPremiumAccessGrantedUseCase) scope.get(Reflection.getOrCreateKotlinClass(IsPremiumAccessGrantedUseCase.class), null, null));
        }
    }
}
