/*
 * Two-argument callback that sorts a folder list by a SortOrder, using the collator from the given
 * DocumentsViewModel's appLocaleManager, read anew on each call. A null list returns null, and the
 * sort order is passed on without a null check.
 */
package app.documentsui;

import com.dranovel.docscanner.domain.document.DocumentSortKt;
import com.dranovel.docscanner.domain.document.SortOrder;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class SortedDocumentsLambda implements Function2 {
    public final DocumentsViewModel viewModel;


    public SortedDocumentsLambda(DocumentsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final Object invoke(Object obj, Object obj2) {
        List sortFolders = (List) obj;
        SortOrder sortOrder = (SortOrder) obj2;
        if (sortFolders != null) {
            return DocumentSortKt.sortFolders(sortOrder, sortFolders, viewModel.appLocaleManager.getCollator());
        }
        return null;
    }
}
