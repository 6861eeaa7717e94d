/*
 * Two-argument callback that sorts a document list by a SortOrder with the collator of a lazily
 * held AppLocaleManager. A null list returns null, and a null sort order fails the parameter check
 * before the list is examined.
 */
package app.documentsui;

import com.dranovel.docscanner.domain.document.DocumentSortKt;
import com.dranovel.docscanner.domain.document.SortOrder;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import localization.AppLocaleManager;
import kotlin.Lazy;

public final class FoldersSortLambda implements Function2 {

    public final Object lazyLocaleManager;


    public FoldersSortLambda(Lazy lazyLocaleManager) {
        this.lazyLocaleManager = lazyLocaleManager;
    }

    public final Object invoke(Object obj, Object obj2) {
        List list = (List) obj;
        SortOrder so = (SortOrder) obj2;
        Intrinsics.checkNotNullParameter(so, "so");
        if (list != null) {
            // The Lazy is resolved on the first non-null list, and later calls reuse the same
            // manager.
            return DocumentSortKt.sortDocuments(so, list, ((AppLocaleManager) ((Lazy) lazyLocaleManager).getValue()).getCollator());
        }
        return null;
    }
}
