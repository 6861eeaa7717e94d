/*
 * Creates workbench and purchase state holders for a Koin scope. Id 0 gives a WorkbenchStore over
 * the resolved WorkbenchStateStore, and any other id gives a PurchaseStateController over the
 * resolved StateStore.
 */
package app.di3;

import app.workbench.WorkbenchStateStore;
import app.workbench.WorkbenchStore;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import purchase.PurchaseStateController;
import purchase.StateStore;

public final class ProcessingDefinitions implements Function2 {
    /**
     * Selector read on each invoke. Only 0 is special-cased, so 1 and 42 both build the purchase
     * controller.
     */
    public final int classId;

    public ProcessingDefinitions(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scopeObject, Object parametersObject) {
        int i = this.classId;
        Scope scope = (Scope) scopeObject;
        ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                return new WorkbenchStore((WorkbenchStateStore) scope.get(Reflection.getOrCreateKotlinClass(WorkbenchStateStore.class), null, null));
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                // Each controller gets the StateStore registered in the scope passed in. Two
                // scopes with different StateStore entries therefore yield controllers over
                // different stores.
                return new PurchaseStateController((StateStore) scope.get(Reflection.getOrCreateKotlinClass(StateStore.class), null, null));
        }
    }
}
