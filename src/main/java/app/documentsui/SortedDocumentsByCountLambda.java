/*
 * Two-argument callback that sorts a document list by a SortOrder, using the collator from the
 * given view model's appLocaleManager. A null list returns null, and the sort order reaches
 * sortDocuments without the null check the Lazy-based lambdas make.
 */
package app.documentsui;

import com.dranovel.docscanner.domain.document.DocumentSortKt;
import com.dranovel.docscanner.domain.document.SortOrder;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class SortedDocumentsByCountLambda implements Function2 {
    public final DocumentsViewModel viewModel;


    public SortedDocumentsByCountLambda(DocumentsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final Object invoke(Object obj, Object obj2) {
        List list = (List) obj;
        SortOrder sortOrder = (SortOrder) obj2;
        if (list != null) {
            return DocumentSortKt.sortDocuments(sortOrder, list, viewModel.appLocaleManager.getCollator());
        }
        return null;
    }
}
