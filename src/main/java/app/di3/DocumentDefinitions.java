/*
 * Builds one of four objects for a Koin container, based on the constructor's selector: two
 * different holders around the DocumentRepository, a LocaleFormatter, or a PremiumUpgradeHolder.
 * Each branch checks its two arguments for null. It then asks the scope for its dependencies by
 * class, passing no qualifier or parameters.
 */
package app.di3;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.content.Context;

import app.document.usecase.DocumentRepositoryHolder2;
import app.document.usecase.DocumentRepositoryHolder3;
import app.premium.PremiumUpgradeManager;
import app.purchasing.PremiumUpgradeHolder;
import formatter.LocaleFormatter;
import localization2.LocaleManager;

import com.dranovel.docscanner.domain.document.DocumentRepository;

public final class DocumentDefinitions implements Function2<Scope, ParametersHolder, Object> {
    // Selects which definition this instance creates.
    public final int switching_field;

    public DocumentDefinitions(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke(Scope scope, ParametersHolder parameters) {
        // Selector 0 and any value outside 0 to 2 both wrap DocumentRepository, but in different
        // classes. For example, 0 gives DocumentRepositoryHolder2 and 3 gives
        // DocumentRepositoryHolder3.
        switch (this.switching_field) {
            case 0:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                return new DocumentRepositoryHolder2((DocumentRepository) scope.get(Reflection.getOrCreateKotlinClass(DocumentRepository.class), null, null));
            case 1:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // The single-labelled branch here. Context is resolved before LocaleManager, so if
                // the Context lookup throws, LocaleManager is never requested.
                return new LocaleFormatter((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (LocaleManager) scope.get(Reflection.getOrCreateKotlinClass(LocaleManager.class), null, null));
            case 2:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Wraps whatever the scope returns for the PremiumUpgradeManager class.
                return new PremiumUpgradeHolder((PremiumUpgradeManager) scope.get(Reflection.getOrCreateKotlinClass(PremiumUpgradeManager.class), null, null));
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                return new DocumentRepositoryHolder3((DocumentRepository) scope.get(Reflection.getOrCreateKotlinClass(DocumentRepository.class), null, null));
        }
    }
}
