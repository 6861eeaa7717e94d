/*
 * Two-argument callback switched by caseIndex. Index 0 sorts a folder list by a SortOrder using
 * the default-locale Collator. Indexes 1 to 3 and the default branch take a Scope and a
 * ParametersHolder and build use cases or a service. Their constructor arguments come from the
 * scope's a call, keyed by Kotlin class and cast to the expected type.
 */
package app.documentsui;

import app.premium.PremiumUpgradeManager;
import app.purchasing.IsPremiumPurchasedUseCase;
import app.document.usecase.GetDocumentUseCase;
import app.document.usecase.UpdateDocumentPropertyUseCase;
import platform.ContextBoundService;

import com.dranovel.docscanner.domain.document.DocumentRepository;
import com.dranovel.docscanner.domain.document.DocumentSortKt;
import com.dranovel.docscanner.domain.document.SortOrder;

import java.text.Collator;
import java.util.List;

import Jb.Function2;
import Kb.Intrinsics;
import Kb.Reflection;
import Tc.ParametersHolder;
import Wc.Scope;
import v2.N_2;

public final class DocumentModuleLambda implements Function2 {

    public final int caseIndex;


    public DocumentModuleLambda(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                List list = (List) obj;
                SortOrder so = (SortOrder) obj2;
                // The sort order must be non-null even when the list is null; a null list then
                // yields null instead of a sorted list.
                Intrinsics.checkNotNullParameter(so, "so");
                if (list != null) {
                    // Collator.getInstance() follows the JVM default locale, not the app locale
                    // that the AppLocaleManager-based sorters use, so name order can differ
                    // between the two.
                    Collator instance = Collator.getInstance();
                    Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
                    return DocumentSortKt.sortFolders(so, list, instance);
                }
                return null;
            case 1:
                Scope factory = (Scope) obj;
                ParametersHolder params = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory, "$this$factory");
                // The parameters holder is only null-checked; no branch here reads from it.
                Intrinsics.checkNotNullParameter(params, "it");
                return new UpdateDocumentPropertyUseCase((DocumentRepository) factory.a(null, Reflection.getOrCreateKotlinClass(DocumentRepository.class), null));
            case 2:
                Scope single = (Scope) obj;
                ParametersHolder params2 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(single, "$this$single");
                Intrinsics.checkNotNullParameter(params2, "it");
                // ContextBoundService receives whatever N_2.h returns for this scope, and nothing
                // is taken by class.
                return new ContextBoundService(N_2.h(single));
            case 3:
                Scope factory2 = (Scope) obj;
                ParametersHolder params3 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory2, "$this$factory");
                Intrinsics.checkNotNullParameter(params3, "it");
                return new IsPremiumPurchasedUseCase((PremiumUpgradeManager) factory2.a(null, Reflection.getOrCreateKotlinClass(PremiumUpgradeManager.class), null));
            // Any index other than 0 to 3 lands here and builds a GetDocumentUseCase, so an
            // unknown index produces this object rather than an error.
            default:
                Scope factory3 = (Scope) obj;
                ParametersHolder params4 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory3, "$this$factory");
                Intrinsics.checkNotNullParameter(params4, "it");
                return new GetDocumentUseCase((DocumentRepository) factory3.a(null, Reflection.getOrCreateKotlinClass(DocumentRepository.class), null));
        }
    }
}
