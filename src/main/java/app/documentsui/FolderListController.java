/*
 * Build callback for the documents list: given an EpoxyController and a DocumentsState, it adds
 * either a loading shimmer or the list content. The content is a header, then one row per folder
 * and per document, then a trailing spacer. Both lists are sorted with the state's sortOrder,
 * through sortedFolders and the BinaryMemoizer sortedDocuments. The header's three click callbacks
 * are the index-0 lambdas of DeferredProviderLambda, DocumentsProviderLambda and CameraApiLambda,
 * all bound to this fragment. Edit mode and the selectedEntityIds set are read from the state for
 * every row.
 */
package app.documentsui;

import app.async2.AsyncEmpty;
import app.memo.BinaryMemoizer;
import app.ui.epoxy.DocumentItemView;
import app.ui.epoxy.DocumentListItemViewModel;
import app.ui.epoxy.FolderItemView2;
import app.ui.epoxy.FolderListItemModel;
import app.ui.epoxy.ListHeaderViewModel;
import app.ui.epoxy.ListShimmerModel;
import app.ui.epoxy.ListSpaceViewModel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.ModelCollector;
import com.dranovel.docscanner.R;
import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.domain.document.Folder;
import com.dranovel.docscanner.domain.document.SortOrder;
import com.dranovel.docscanner.ui.documents.DocumentsFragment;

import java.util.List;

import Jb.Function2;
import Kb.Intrinsics;
import Qb.KProperty;
import vb.Unit;

public final class FolderListController implements Function2 {
    /**
     * Supplies the header callbacks and the shared folder and document listeners for every row.
     */
    public final DocumentsFragment fragment;


    public FolderListController(DocumentsFragment documentsFragment) {
        this.fragment = documentsFragment;
    }

    public final Object invoke(Object obj, Object obj2) {
        Unit paragraphStyle2;
        ModelCollector simpleController = (EpoxyController) obj;
        DocumentsState state = (DocumentsState) obj2;
        KProperty[] properties = DocumentsFragment.delegatedProperties;
        Intrinsics.checkNotNullParameter(simpleController, "$this$simpleController");
        Intrinsics.checkNotNullParameter(state, "state");
        // The shimmer is shown only when canShowLoading is true and at least one of foldersResult
        // or documentsResult is AsyncEmpty. For example, empty folders with loaded documents and
        // canShowLoading true give the shimmer, while the same results with canShowLoading false
        // take the list path.
        if (!(state.foldersResult instanceof AsyncEmpty) && !(state.documentsResult instanceof AsyncEmpty) || !state.canShowLoading) {
            // A null sorted list from either side leaves the controller with no models at all, not
            // even a header.
            List<Folder> list = (List) state.sortedFolders.call(state.foldersResult.invoke(), state.sortOrder);
            if (list != null) {
                List<Document> list2 = (List) ((BinaryMemoizer) state.sortedDocuments).call(state.documentsResult.invoke(), state.sortOrder);
                if (list2 != null) {
                    // When both sorted lists are empty nothing is added, so an empty state shows
                    // no header.
                    if (!list.isEmpty() || !list2.isEmpty()) {
                        ListHeaderViewModel listHeaderViewModel = new ListHeaderViewModel();
                        listHeaderViewModel.m("listHeader");
                        SortOrder sortOrder = state.sortOrder;
                        // A null sortOrder with at least one item throws IllegalArgumentException,
                        // so the state must carry a sort order before content arrives.
                        if (sortOrder != null) {
                            listHeaderViewModel.assigned.set(0);
                            listHeaderViewModel.p();
                            listHeaderViewModel.sortOrder = sortOrder;
                            listHeaderViewModel.p();
                            // The edit-mode flag read here drives the header, every row and
                            // whether the bottom spacer is added.
                            boolean z = state.isEditMode;
                            listHeaderViewModel.isEditMode = z;
                            DeferredProviderLambda providerLambda = new DeferredProviderLambda(fragment, 0);
                            listHeaderViewModel.p();
                            listHeaderViewModel.onSortOrderClick = providerLambda;
                            DocumentsProviderLambda providerLambda2 = new DocumentsProviderLambda(fragment, 0);
                            listHeaderViewModel.p();
                            listHeaderViewModel.onAddFolderClick = providerLambda2;
                            CameraApiLambda cameraApiLambda = new CameraApiLambda(fragment, 0);
                            listHeaderViewModel.p();
                            listHeaderViewModel.onEditModeClick = cameraApiLambda;
                            simpleController.add(listHeaderViewModel);
                            // Folders are always added before documents, each group in the order
                            // its sorter returned.
                            for (Folder folder : list) {
                                FolderListItemModel paragraphStyle3 = new FolderListItemModel();
                                // The key passed to m is "f_" plus the folder id, so folder 7
                                // gives "f_7".
                                paragraphStyle3.m("f_" + folder.id);
                                paragraphStyle3.setFolder(folder);
                                paragraphStyle3.p();
                                paragraphStyle3.isEditMode = z;
                                // A row is marked selected only when its entity id, not its plain
                                // id, is in selectedEntityIds.
                                boolean contains = state.selectedEntityIds.contains(folder.getEntityId());
                                paragraphStyle3.p();
                                paragraphStyle3.isSelected = contains;
                                // Every folder row shares the fragment's folderCallbacks listener.
                                FolderItemView2.FolderItemListener folderItemListener = fragment.folderCallbacks;
                                paragraphStyle3.p();
                                paragraphStyle3.eventListener = folderItemListener;
                                simpleController.add(paragraphStyle3);
                            }
                            for (Document document : list2) {
                                DocumentListItemViewModel documentListItemViewModel = new DocumentListItemViewModel();
                                // Document rows take their id through setIdValue rather than a
                                // prefixed string key.
                                documentListItemViewModel.setIdValue(document.getId());
                                documentListItemViewModel.setDocument(document);
                                documentListItemViewModel.p();
                                documentListItemViewModel.isEditMode = z;
                                boolean contains2 = state.selectedEntityIds.contains(document.getEntityId());
                                documentListItemViewModel.p();
                                documentListItemViewModel.isSelected = contains2;
                                DocumentItemView.DocumentItemListener documentItemListener = fragment.documentCallbacks;
                                documentListItemViewModel.p();
                                documentListItemViewModel.eventListener = documentItemListener;
                                simpleController.add(documentListItemViewModel);
                            }
                            // The bottom spacer, sized by documentList_bottomSpaceHeight, is left
                            // out in edit mode.
                            if (!z) {
                                ListSpaceViewModel listSpaceViewModel = new ListSpaceViewModel();
                                listSpaceViewModel.m("bottomSpace");
                                listSpaceViewModel.setHeightResId2(R.dimen.documentList_bottomSpaceHeight);
                                simpleController.add(listSpaceViewModel);
                            }
                            paragraphStyle2 = Unit.INSTANCE;
                        } else {
                            throw new IllegalArgumentException("sortOrder cannot be null");
                        }
                    } else {
                        paragraphStyle2 = Unit.INSTANCE;
                    }
                } else {
                    paragraphStyle2 = Unit.INSTANCE;
                }
            } else {
                paragraphStyle2 = Unit.INSTANCE;
            }
        } else {
            ListShimmerModel listShimmerModel = new ListShimmerModel();
            listShimmerModel.m("listShimmer");
            simpleController.add(listShimmerModel);
            paragraphStyle2 = Unit.INSTANCE;
        }
        // Unit is returned on every path that does not throw; the real output is the models added
        // to the controller.
        return paragraphStyle2;
    }
}
