/*
 * A single Koin definition with no selector. Each invoke builds a WorkbenchImageStore over the
 * TempFileStore resolved from the given scope.
 */
package app.di3;

import app.workbench.WorkbenchImageStore;

import docscanner.share.TempFileStore;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PageServiceDefinition implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scopeObject, Object parametersObject) {
        Scope scope = (Scope) scopeObject;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        // The parameters are only null-checked and nothing is read from them. The cast throws
        // ClassCastException if anything other than a ParametersHolder is passed.
        Intrinsics.checkNotNullParameter((ParametersHolder) parametersObject, "it");
        return new WorkbenchImageStore((TempFileStore) scope.get(Reflection.getOrCreateKotlinClass(TempFileStore.class), null, null));
    }
}
