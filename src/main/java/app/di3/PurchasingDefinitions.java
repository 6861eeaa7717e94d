/*
 * Builds either a SpecialOfferPrefImpl from the scope's Context or a DocumentRepositoryHolder from
 * the scope's DocumentRepository, for a Koin container. The int stored by the constructor decides
 * which one.
 */
package app.di3;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.content.Context;

import app.document.usecase.DocumentRepositoryHolder;

import com.dranovel.docscanner.domain.document.DocumentRepository;
import com.dranovel.docscanner.platform.purchasing.SpecialOfferPrefImpl;

public final class PurchasingDefinitions implements Function2<Scope, ParametersHolder, Object> {
    // Selects which definition this instance creates.
    public final int switching_field;

    public PurchasingDefinitions(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke(Scope scope, ParametersHolder parameters) {
        // Only 0 has its own case, so every non-zero value, including negatives, builds a
        // DocumentRepositoryHolder.
        switch (this.switching_field) {
            case 0:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Labelled single, while default is labelled factory.
                return new SpecialOfferPrefImpl((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                return new DocumentRepositoryHolder((DocumentRepository) scope.get(Reflection.getOrCreateKotlinClass(DocumentRepository.class), null, null));
        }
    }
}
