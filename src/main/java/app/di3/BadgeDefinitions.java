/*
 * Builds a BadgeStateStoreImpl for a Koin container from the Context it resolves from the scope;
 * with no selector, every call produces the same kind of object.
 */
package app.di3;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.content.Context;

import com.dranovel.docscanner.platform.badge.BadgeStateStoreImpl;

public final class BadgeDefinitions implements Function2<Scope, ParametersHolder, Object> {
    @Override
    public final Object invoke(Scope scope, ParametersHolder parameters) {
        // A null scope or holder throws here, before any lookup is made.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new BadgeStateStoreImpl((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
