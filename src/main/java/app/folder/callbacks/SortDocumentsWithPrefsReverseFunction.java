/*
 * Sorts documents by a SortOrder with DocumentSortKt.sortDocuments, using the collator of an
 * AppLocaleManager obtained from a kotlin.Lazy on each call. checkNotNullParameter throws for a
 * null order, whereas a null list simply produces null.
 */
package app.folder.callbacks;

import localization.AppLocaleManager;

import com.dranovel.docscanner.domain.document.DocumentSortKt;
import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.domain.document.SortOrder;

import java.util.List;

public final class SortDocumentsWithPrefsReverseFunction implements kotlin.jvm.functions.Function2<List<Document>, SortOrder, List<Document>> {
    public final Object prefsProvider;

    public SortDocumentsWithPrefsReverseFunction(kotlin.Lazy prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override // Jb.p_2
    public final List<Document> invoke(List<Document> documents, SortOrder order) {
        List list = (List) documents;
        SortOrder so = (SortOrder) order;
        // The order is checked even when the list is null, so a null order fails before the null
        // list could return null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(so, "so");
        if (list != null) {
            return DocumentSortKt.sortDocuments(so, list, ((AppLocaleManager) ((kotlin.Lazy) this.prefsProvider).getValue()).getCollator());
        }
        return null;
    }
}
