/*
 * Sorts a list of documents by a SortOrder with DocumentSortKt.sortDocuments, passing the collator
 * that the FolderViewModel's appLocaleManager returns at call time. A null list returns null, and
 * no order is applied in that case.
 */
package app.folder.callbacks;

import com.dranovel.docscanner.domain.document.DocumentSortKt;
import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.domain.document.SortOrder;
import com.dranovel.docscanner.ui.folder.FolderViewModel;

import java.util.List;

public final class SortDocumentsReverseFunction implements kotlin.jvm.functions.Function2<List<Document>, SortOrder, List<Document>> {
    public final FolderViewModel folderFragment;

    public SortDocumentsReverseFunction(FolderViewModel folderViewModel) {
        this.folderFragment = folderViewModel;
    }

    @Override // Jb.p_2
    public final List<Document> invoke(List<Document> documents, SortOrder order) {
        List list = (List) documents;
        SortOrder so = (SortOrder) order;
        if (list != null) {
            return DocumentSortKt.sortDocuments(so, list, this.folderFragment.appLocaleManager.getCollator());
        }
        return null;
    }
}
