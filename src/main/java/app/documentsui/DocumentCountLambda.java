/*
 * Zero-argument callback whose caseIndex picks one of seven unrelated results. Index 0 builds the
 * documents list controller with FolderListController as its build step, and 1 wraps a Context in
 * a ContextProvider. Index 2 shows the "folder_ad" interstitial, and 3 counts the selected folders
 * plus the selected documents in a FolderState. Indexes 4 and 5 return content resolvers, and any
 * other index wraps the lazily created context of an exit-dialog holder.
 */
package app.documentsui;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import ads.InterstitialAds;
import app.ads.admob.AdMobExitDialogHolder;
import app.folder.callbacks.FolderState;
import app.files.ExternalFileStore;
import controllers.MavericksControllers;
import mediadatabase.MediaDatabaseImpl;
import state.ContextProvider;

import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.domain.document.EntityId;
import com.dranovel.docscanner.domain.document.Folder;
import com.dranovel.docscanner.ui.documents.DocumentsFragment;
import com.dranovel.docscanner.ui.folder.FolderFragment;

import java.util.List;
import java.util.Set;

import Jb.Function0;
import Kb.Intrinsics;
import Qb.KProperty;
import vb.Unit;
import wb.CollectionsKt;

public final class DocumentCountLambda implements Function0 {

    public final int caseIndex;

    public final Object target;

    public DocumentCountLambda(Object obj, int n) {
        this.caseIndex = n;
        this.target = obj;
    }

    public final Object invoke() {
        Object target2 = this.target;
        switch (caseIndex) {
            case 0: {
                KProperty[] properties = DocumentsFragment.delegatedProperties;
                DocumentsFragment documentsFragment = (DocumentsFragment) target2;
                // The fragment and its view model go in together with a FolderListController bound
                // to the same fragment, which turns each DocumentsState into list models.
                return MavericksControllers.simpleController(documentsFragment, documentsFragment.getViewModel6(),
                        new FolderListController(documentsFragment));
            }
            case 1:
                return ContextProvider.from((Context) target2);
            case 2: {
                KProperty[] properties = FolderFragment.delegatedProperties;
                // requireActivity throws IllegalStateException if the folder fragment is not
                // attached, so this branch may only run while it is.
                FragmentActivity activity = ((FolderFragment) target2).requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                InterstitialAds.show(activity, "folder_ad", false, 28);
                return Unit.INSTANCE;
            }
            case 3: {
                FolderState folderState = (FolderState) target2;
                List<Folder> folderList = folderState.foldersResult.invoke();
                Set<EntityId> selectedIds = folderState.selectedEntityIds;
                int selectedFolderCount = 0;
                // A null folder list counts as zero rather than failing.
                if (folderList != null) {
                    for (Folder folder : folderList) {
                        // Only folders whose entity id is in the selection set are counted. A
                        // count that wraps negative past Integer.MAX_VALUE goes to
                        // throwCountOverflow instead of returning a bad total.
                        if (selectedIds.contains(folder.getEntityId()) && ++selectedFolderCount < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                // Documents are checked against the same selection set. For example, selection
                // {folder A, doc 3, doc 9} with folders [A, B] and documents [3, 5, 9] gives 1 + 2
                // = 3.
                int selectedDocumentCount = 0;
                List<Document> documents = folderState.getDocuments();
                if (documents != null) {
                    for (Document document : documents) {
                        if (selectedIds.contains(document.getEntityId()) && ++selectedDocumentCount < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                // Ids in the set that match no loaded folder or document add nothing. The int is
                // boxed for the Object return.
                return selectedFolderCount + selectedDocumentCount;
            }
            case 4:
                // Cases 4 and 5 differ only in which holder's context supplies the
                // ContentResolver.
                return ((ExternalFileStore) target2).context.getContentResolver();
            case 5:
                return ((MediaDatabaseImpl) target2).context.getContentResolver();
            default:
                // lazyFirst is resolved on first access through getValue() and must yield a
                // Context, or the cast fails.
                return ContextProvider.from((Context) ((AdMobExitDialogHolder) target2).lazyFirst.getValue());
        }
    }
}
