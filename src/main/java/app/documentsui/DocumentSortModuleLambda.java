/*
 * Two-argument callback switched by caseIndex. Index 0 sorts a document list by a SortOrder with
 * the default-locale Collator. The other branches receive a Scope and a ParametersHolder and
 * construct use cases or an image filter manager. They get their collaborators through the scope's
 * a call, keyed by Kotlin class.
 */
package app.documentsui;

import app.document.repository.FolderRepository;
import app.document.usecase.GetFolderUseCase;
import app.document.usecase.UpdatePageRotationUseCase;
import imagefilter2.ImageFilterManagerImpl;
import app.signature.SignatureRepository;
import app.signature.SignatureStore;
import app.signature2.CreateUserSignatureUseCase;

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

public final class DocumentSortModuleLambda implements Function2 {

    public final int caseIndex;


    public DocumentSortModuleLambda(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                List list = (List) obj;
                SortOrder so = (SortOrder) obj2;
                Intrinsics.checkNotNullParameter(so, "so");
                // A null list returns null without sorting; an empty list still goes through
                // sortDocuments.
                if (list != null) {
                    // The JVM default locale decides the collation here, not the app's chosen
                    // locale.
                    Collator instance = Collator.getInstance();
                    Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
                    return DocumentSortKt.sortDocuments(so, list, instance);
                }
                return null;
            case 1:
                Scope factory = (Scope) obj;
                ParametersHolder params = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory, "$this$factory");
                Intrinsics.checkNotNullParameter(params, "it");
                return new UpdatePageRotationUseCase((DocumentRepository) factory.a(null, Reflection.getOrCreateKotlinClass(DocumentRepository.class), null));
            case 2:
                Scope factory2 = (Scope) obj;
                ParametersHolder params2 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory2, "$this$factory");
                Intrinsics.checkNotNullParameter(params2, "it");
                // Two collaborators come from the scope, SignatureRepository first and then
                // SignatureStore, matching the constructor's argument order.
                return new CreateUserSignatureUseCase((SignatureRepository) factory2.a(null, Reflection.getOrCreateKotlinClass(SignatureRepository.class), null), (SignatureStore) factory2.a(null, Reflection.getOrCreateKotlinClass(SignatureStore.class), null));
            case 3:
                Scope single = (Scope) obj;
                ParametersHolder params3 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(single, "$this$single");
                Intrinsics.checkNotNullParameter(params3, "it");
                // Nothing is read from the scope here; each invocation builds a fresh
                // ImageFilterManagerImpl.
                return new ImageFilterManagerImpl();
            // Every index above 3 builds a GetFolderUseCase from a FolderRepository.
            default:
                Scope factory3 = (Scope) obj;
                ParametersHolder params4 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory3, "$this$factory");
                Intrinsics.checkNotNullParameter(params4, "it");
                return new GetFolderUseCase((FolderRepository) factory3.a(null, Reflection.getOrCreateKotlinClass(FolderRepository.class), null));
        }
    }
}
