/*
 * Provides a share-file manager built on the scope's Context for id 0. For any other id it returns
 * the page DAO read from the scope's AppDatabase.
 */
package app.di3;

import app.files.ShareFileManager;

import com.dranovel.docscanner.data.room.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import android.content.Context;

public final class SettingsDefinitions implements Function2 {
    /**
     * Selector fixed at construction: 0 means ShareFileManager, and 1, 2 or any other value means
     * the page DAO.
     */
    public final int classId;

    public SettingsDefinitions(int i) {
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
                return new ShareFileManager((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                // The scope must already hold an AppDatabase. Only its page DAO is handed out; the
                // database instance stays with the scope.
                return ((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null)).pageDao();
        }
    }
}
