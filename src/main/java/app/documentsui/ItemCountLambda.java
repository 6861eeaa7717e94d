/*
 * Zero-argument callback switched by caseIndex. Index 0 loads the select-all drawable for a
 * DocumentsFragment, and 1 reports whether every folder and document in a FolderState is selected.
 * Index 2 finds the position of the selected image in an ImageSelectionEvent. Any other index
 * returns the context of a container holder's root view.
 */
package app.documentsui;

import app.ads.admob.AdMobContainerHolder;
import app.folder.callbacks.FolderState;
import imageselection.ImageSelectionEvent;

import com.dranovel.docscanner.R;
import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.domain.document.Folder;
import com.dranovel.docscanner.ui.documents.DocumentsFragment;
import com.dranovel.docscanner.ui.imageselection.ImageItem;

import java.util.List;

import Jb.Function0;
import Qb.KProperty;

public final class ItemCountLambda implements Function0 {

    public final int caseIndex;

    public final Object target;

    public ItemCountLambda(Object obj, int n) {
        this.caseIndex = n;
        this.target = obj;
    }

    public final Object invoke() {
        int foundIndex = -1;
        Object target2 = this.target;
        switch (caseIndex) {
            case 0: {
                KProperty[] properties = DocumentsFragment.delegatedProperties;
                // requireContext throws if the fragment is not attached, so this branch may only
                // run while it is.
                return j.a_2.a(((DocumentsFragment) target2).requireContext(), R.drawable.ic_baseline_select_all_24);
            }
            case 1: {
                FolderState folderState = (FolderState) target2;
                boolean allSelected = false;
                List<Folder> folderList = folderState.foldersResult.invoke();
                int folderListSize = folderList != null ? folderList.size() : 0;
                List<Document> documentList = folderState.getDocuments();
                // An empty folder and document set never counts as all selected, even when the
                // compared value is also zero.
                if (folderListSize + (documentList != null ? documentList.size() : 0) > 0) {
                    // The Number held by folderTitle is compared with the total. With 2 folders
                    // and 3 documents the total is 5, so a value of 5 gives true and 4 gives
                    // false.
                    int i = ((Number) folderState.folderTitle.getValue()).intValue();
                    List<Folder> folderList2 = folderState.foldersResult.invoke();
                    int folderListSize2 = folderList2 != null ? folderList2.size() : 0;
                    List<Document> documentList2 = folderState.getDocuments();
                    // Both lists are read again here, and a null list counts as zero each time.
                    if (i == folderListSize2 + (documentList2 != null ? documentList2.size() : 0)) {
                        allSelected = true;
                    }
                }
                return allSelected;
            }
            case 2: {
                int i = 0;
                // Yields the index of the first item whose id equals selectedId. For example, ids
                // [10, 20, 30] with selectedId 20 give 1.
                for (Object next : ((ImageSelectionEvent) target2).items) {
                    long id2 = ((ImageItem) next).id;
                    Long docId = ((ImageSelectionEvent) target2).selectedId;
                    // A null selectedId matches nothing, so the loop runs to the end and -1 comes
                    // back; the same happens when no id matches.
                    if (docId != null && id2 == docId.longValue()) {
                        foundIndex = i;
                        break;
                    }
                    i = i + 1;
                }
                return foundIndex;
            }
        }
        // Any index other than 0 to 2 falls through to here, and the target must then be an
        // AdMobContainerHolder.
        return ((AdMobContainerHolder) target2).root.getContext();
    }
}
