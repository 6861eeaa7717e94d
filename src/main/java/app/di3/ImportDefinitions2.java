/*
 * Supplies file and media access objects to a Koin scope. Id 0 builds an ExternalFileStore and any
 * other id builds a MediaDatabaseImpl, both from the Context resolved in that scope.
 */
package app.di3;

import app.files.ExternalFileStore;
import mediadatabase.MediaDatabaseImpl;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ImportDefinitions2 implements Function2 {
    /**
     * Two-way switch: 0 picks the external file store and every other value, such as 1, picks the
     * media database.
     */
    public final int classId;

    public ImportDefinitions2(int i) {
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
                return new ExternalFileStore((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                // Context must be registered in the scope, or this resolution fails before the
                // media database is built.
                return new MediaDatabaseImpl((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
        }
    }
}
