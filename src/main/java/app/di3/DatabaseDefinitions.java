/*
 * Turns a Koin scope into a screen tracker, a premium-granting use case or the document DAO,
 * depending on the id fixed at construction. Each case resolves its inputs from the scope by
 * class, with no qualifier and no parameters. The DAO case reads the DAO off the AppDatabase the
 * scope already holds, so the database must be registered before this runs.
 */
package app.di3;

import app.analytics.ScreenTracker;
import app.alralia.GrantAlraLiaUseCase;
import gifting.GiftedPremiumApi;
import gifting.GiftedPremiumExpiry;

import android.content.Context;

import com.dranovel.docscanner.data.room.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Three Koin definitions in one lambda. 0 is a single ScreenTracker, 1 is a factory
 * GrantAlraLiaUseCase, and any other id is the document DAO.
 */
public final class DatabaseDefinitions implements Function2 {
    /**
     * Case selector. Only 0 and 1 are matched, so 2 and every other value return the document DAO.
     */
    public final int classId;

    public DatabaseDefinitions(int i) {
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
                // Context is resolved by class from the scope, so whatever Context is registered
                // there is the one the tracker receives.
                return new ScreenTracker((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            case 1:
                // Factory, so each caller gets its own GrantAlraLiaUseCase.
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                return new GrantAlraLiaUseCase((GiftedPremiumApi) scope.get(Reflection.getOrCreateKotlinClass(GiftedPremiumApi.class), null, null), (GiftedPremiumExpiry) scope.get(Reflection.getOrCreateKotlinClass(GiftedPremiumExpiry.class), null, null));
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                // Only the DAO is returned; the AppDatabase itself stays with the scope.
                return ((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null)).documentDao();
        }
    }
}
