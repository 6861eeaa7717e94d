/*
 * Sorts a list of folders by a SortOrder with DocumentSortKt.sortFolders, using the collator from
 * the FolderViewModel's appLocaleManager. The collator is fetched again on every call, and a null
 * list yields null rather than an empty list.
 */
package app.folder.callbacks;

import com.dranovel.docscanner.domain.document.DocumentSortKt;
import com.dranovel.docscanner.domain.document.Folder;
import com.dranovel.docscanner.domain.document.SortOrder;
import com.dranovel.docscanner.ui.folder.FolderViewModel;

import java.util.List;

public final class SortDocumentsFunction implements kotlin.jvm.functions.Function2<List<Folder>, SortOrder, List<Folder>> {
    public final FolderViewModel folderFragment;

    public SortDocumentsFunction(FolderViewModel folderViewModel) {
        this.folderFragment = folderViewModel;
    }

    @Override // Jb.p_2
    public final List<Folder> invoke(List<Folder> documents, SortOrder order) {
        List list = (List) documents;
        SortOrder so = (SortOrder) order;
        if (list != null) {
            return DocumentSortKt.sortFolders(so, list, this.folderFragment.appLocaleManager.getCollator());
        }
        return null;
    }
}
