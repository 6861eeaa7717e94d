/*
 * Fills an Epoxy controller with the item models for one of four screens, picked by the kind
 * number given at construction: 0 a document's page grid, 1 an image selection list, 2 search
 * results, and any other value the workbench's bottom tool bar. invoke receives the controller and
 * that screen's state, casts the stored fragment to the matching fragment type and wires each
 * model's click handling back to it. Every branch sets a model's fields before adding it to the
 * controller and returns Unit unless it throws. A fragment or state of the wrong type for the kind
 * fails with a ClassCastException.
 */
package app.ui.handlers;

import android.net.Uri;

import app.document.ui.DocumentOrFolder;
import app.search.SearchState;
import app.ui.binding.ActionClickListener;
import app.ui.binding.FragmentClickListener;
import app.ui.epoxy.AddPageGridItemModel;
import app.ui.epoxy.BottomBarItemModel;
import app.ui.epoxy.DispatchingClickListener;
import app.ui.epoxy.DocumentPageGridItemViewModel;
import app.ui.epoxy.ImageSelectionItemViewModel;
import app.ui.epoxy.ListSpaceViewModel;
import app.ui.epoxy.MultiActionClickListener;
import app.ui.epoxy.SearchDocumentListItemModel;
import app.ui.epoxy.SearchFolderListItemViewModel;
import app.ui.listeners.FilterClickListener;
import app.ui.listeners.SignClickListener;
import app.workbench.Tool;
import app.workbench4.WorkbenchState;

import com.airbnb.epoxy.EpoxyController;
import com.dranovel.docscanner.R;
import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.domain.document.DocumentPage;
import com.dranovel.docscanner.domain.document.Folder;
import com.dranovel.docscanner.ui.document.DocumentFragment;
import com.dranovel.docscanner.ui.imageselection.ImageItem;
import com.dranovel.docscanner.ui.imageselection.ImageSelectionFragment;
import com.dranovel.docscanner.ui.search.SearchFragment;
import com.dranovel.docscanner.ui.shared.BaseAppFragment;
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment;

import imageselection.ImageSelectionClickListener;
import imageselection.ImageSelectionDeleteListener;
import imageselection.ImageSelectionEvent;

import java.util.BitSet;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/** Builds the epoxy models of the document, image selection, search and workbench screens. */
public final class ControllerModelBuilder implements Function2 {
    /**
     * Selects the branch of invoke: 0 document pages, 1 image selection, 2 search, anything else
     * workbench. It must match the fragment's type, because invoke casts the fragment to the type
     * that branch needs.
     */
    public final int kind;
    /**
     * Fragment whose listeners and arguments the models use. It is cast per branch, so it must be
     * a DocumentFragment, ImageSelectionFragment, SearchFragment or WorkbenchFragment to fit kind.
     */
    public final BaseAppFragment fragment;

    public ControllerModelBuilder(BaseAppFragment baseAppFragment, int i) {
        this.kind = i;
        this.fragment = baseAppFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object stateObj) {
        BaseAppFragment baseFragment = this.fragment;
        // The first argument is the controller that receives the models. The second, stateObj, is
        // the screen state, and its type depends on kind.
        EpoxyController controller = (EpoxyController) obj;
        switch (this.kind) {
            case 0: {
                DocumentState documentState = (DocumentState) stateObj;
                KProperty<Object>[] documentProperties = DocumentFragment.delegateProperties;
                // Both arguments are checked first, so a null controller or state throws before
                // any model is built.
                Intrinsics.checkNotNullParameter(controller, "$this$simpleController");
                Intrinsics.checkNotNullParameter(documentState, "state");
                // While a page is being dragged, the grid is built from draggingItems instead of
                // the stored pages.
                List<DocumentPage> pages = documentState.draggingItemId != null ? documentState.draggingItems : documentState.getPages();
                // With no page list the grid gets no models at all, not even the add tile or the
                // bottom space.
                if (pages == null) {
                    return Unit.INSTANCE;
                }
                int index = 0;
                for (DocumentPage page : pages) {
                    // Positions shown on the items are one-based: the first page gets 1 and the
                    // third gets 3.
                    int position = index + 1;
                    // Guards against the counter wrapping past Integer.MAX_VALUE to a negative
                    // value. throwIndexOverflow throws, so the throw null after it is never
                    // reached.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    DocumentFragment documentFragment = (DocumentFragment) baseFragment;
                    DocumentPageGridItemViewModel model = new DocumentPageGridItemViewModel();
                    // The page id is the Epoxy model id, so a page keeps the same model identity
                    // across rebuilds.
                    model.id(page.getId());
                    // Bit 0 of assigned records that the page attribute is set. Each field write
                    // is preceded by onMutation, and all writes happen before controller.add,
                    // since Epoxy checks in onMutation that a model is not changed after it has
                    // been added.
                    model.assigned.set(0);
                    model.onMutation();
                    model.page = page;
                    model.onMutation();
                    model.index = position;
                    // A page shows as selected when its id is in the state's selectedItemIds.
                    // Selected ids that match no page in this list have no effect.
                    boolean isSelected = documentState.selectedItemIds.contains(page.getId());
                    model.onMutation();
                    model.isSelected = isSelected;
                    model.onMutation();
                    // All page tiles share the fragment's single pageListener.
                    model.eventListener = documentFragment.pageListener;
                    controller.add(model);
                    index = position;
                }
                // The add-pages tile appears only outside edit mode and below 200 pages: 199 pages
                // show it, 200 do not.
                if (!documentState.isEditMode && pages.size() < 200) {
                    // Clicking the tile runs ViewClickActions kind 0, which logs the addPagesItem
                    // event and opens the add-pages dialog for this fragment.
                    ViewClickActions viewClickActions = new ViewClickActions((DocumentFragment) baseFragment, 0);
                    AddPageGridItemModel addPageGridItemModel = new AddPageGridItemModel();
                    addPageGridItemModel.id("addPages");
                    addPageGridItemModel.onMutation();
                    addPageGridItemModel.onClick = viewClickActions;
                    controller.add(addPageGridItemModel);
                }
                // Whenever the page list is non-null, the grid ends with a spacer whose height is
                // the persistent_bottom_ad_margin dimension.
                ListSpaceViewModel listSpaceViewModel = new ListSpaceViewModel();
                listSpaceViewModel.id("bottomSpace");
                listSpaceViewModel.heightResId(R.dimen.persistent_bottom_ad_margin);
                controller.add(listSpaceViewModel);
                return Unit.INSTANCE;
            }
            case 1: {
                ImageSelectionEvent imageSelectionEvent = (ImageSelectionEvent) stateObj;
                KProperty<Object>[] imageSelectionProperties = ImageSelectionFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(controller, "$this$simpleController");
                Intrinsics.checkNotNullParameter(imageSelectionEvent, "state");
                int index = 0;
                // When a filter is set the filtered items are shown; otherwise all items are
                // shown.
                for (Object next : imageSelectionEvent.filter != null ? imageSelectionEvent.filteredItems : imageSelectionEvent.items) {
                    int position = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ImageItem imageItem = (ImageItem) next;
                    ImageSelectionItemViewModel model = new ImageSelectionItemViewModel();
                    // The image id serves both as the Epoxy id and as the model's itemId.
                    model.id(imageItem.id);
                    long id = imageItem.id;
                    model.onMutation();
                    model.itemId = Long.valueOf(id);
                    Uri uri = imageItem.uri;
                    // An item without a uri throws IllegalArgumentException. This ends the whole
                    // build instead of skipping that one item.
                    if (uri == null) {
                        throw new IllegalArgumentException("imageUri cannot be null");
                    }
                    model.assigned.set(1);
                    model.onMutation();
                    model.imageUri = uri;
                    model.onMutation();
                    model.index = position;
                    Long selectedItemId = imageSelectionEvent.selectedItemId;
                    // Selection is single: only the item whose id equals selectedItemId is marked,
                    // and none is marked when selectedItemId is null.
                    boolean isSelected = selectedItemId != null && id == selectedItemId.longValue();
                    model.onMutation();
                    model.isSelected = isSelected;
                    ImageSelectionFragment imageSelectionFragment = (ImageSelectionFragment) baseFragment;
                    // Click and delete listeners are created per item. Each holds the fragment and
                    // its own ImageItem.
                    ImageSelectionClickListener clickListener = new ImageSelectionClickListener(imageSelectionFragment, imageItem);
                    model.onMutation();
                    model.eventListener = clickListener;
                    ImageSelectionDeleteListener deleteListener = new ImageSelectionDeleteListener(imageSelectionFragment, imageItem);
                    model.onMutation();
                    model.onDeleteClick = deleteListener;
                    controller.add(model);
                    index = position;
                }
                return Unit.INSTANCE;
            }
            case 2: {
                SearchState searchState = (SearchState) stateObj;
                KProperty<Object>[] searchProperties = SearchFragment.properties;
                Intrinsics.checkNotNullParameter(controller, "$this$simpleController");
                Intrinsics.checkNotNullParameter(searchState, "state");
                // A null result list builds nothing, and an empty list likewise adds no models.
                List<DocumentOrFolder> list = searchState.searchedEntities;
                if (list != null) {
                    for (DocumentOrFolder documentOrFolder : list) {
                        SearchFragment searchFragment = (SearchFragment) baseFragment;
                        // The same query is set on every result item.
                        String query = searchState.searchedNonSpacedQuery;
                        if (documentOrFolder instanceof DocumentOrFolder.DocumentItem) {
                            Document document = ((DocumentOrFolder.DocumentItem) documentOrFolder).document;
                            SearchDocumentListItemModel model = new SearchDocumentListItemModel();
                            // Document ids get the prefix d_ and folder ids get f_. A document and
                            // a folder that share a number, say 7, therefore still get the
                            // distinct Epoxy ids d_7 and f_7.
                            model.id("d_" + document.getId());
                            BitSet assigned = model.assigned;
                            assigned.set(0);
                            model.onMutation();
                            model.document = document;
                            // A null query throws only when there is at least one result, since
                            // this check sits inside the loop.
                            if (query == null) {
                                throw new IllegalArgumentException("nonSpacedQuery cannot be null");
                            }
                            assigned.set(1);
                            model.onMutation();
                            model.nonSpacedQuery = query;
                            model.onMutation();
                            model.eventListener = searchFragment.documentListener;
                            controller.add(model);
                        } else if (documentOrFolder instanceof DocumentOrFolder.FolderItem) {
                            Folder folder = ((DocumentOrFolder.FolderItem) documentOrFolder).folder;
                            SearchFolderListItemViewModel model = new SearchFolderListItemViewModel();
                            model.id("f_" + folder.id);
                            BitSet assigned = model.assigned;
                            assigned.set(0);
                            model.onMutation();
                            model.folder = folder;
                            if (query == null) {
                                throw new IllegalArgumentException("nonSpacedQuery cannot be null");
                            }
                            assigned.set(1);
                            model.onMutation();
                            model.nonSpacedQuery = query;
                            model.onMutation();
                            model.eventListener = searchFragment.folderListener;
                            controller.add(model);
                        } else {
                            // Any entity that is neither a document item nor a folder item stops
                            // the build with NoWhenBranchMatchedException.
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                WorkbenchState workbenchState = (WorkbenchState) stateObj;
                KProperty<Object>[] workbenchProperties = WorkbenchFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(controller, "$this$simpleController");
                Intrinsics.checkNotNullParameter(workbenchState, "state");
                // The active tool decides which of crop, filter and adjustment is shown as
                // selected. Sign and rotate never set isSelected.
                Tool activeTool = workbenchState.activeTool;
                WorkbenchFragment workbenchFragment = (WorkbenchFragment) baseFragment;

                // Items are added in a fixed order: crop, filter, sign, rotate, adjustment, then
                // retake, each with a constant string id.
                BottomBarItemModel cropItem = new BottomBarItemModel();
                cropItem.id("crop");
                cropItem.iconResource(R.drawable.ic_crop_24);
                cropItem.titleRes(R.string.bottomNav_crop);
                boolean cropSelected = activeTool == Tool.Crop;
                // Bit 1 of assigned marks isSelected as set before the field is written.
                cropItem.assigned.set(1);
                cropItem.onMutation();
                cropItem.isSelected = cropSelected;
                // Each button gets a new listener bound to the workbench fragment.
                cropItem.onClick(new DispatchingClickListener(workbenchFragment, 2));
                controller.add(cropItem);

                BottomBarItemModel filterItem = new BottomBarItemModel();
                filterItem.id("filter");
                filterItem.iconResource(R.drawable.ic_filter_black_24dp);
                filterItem.titleRes(R.string.bottomNav_filter);
                boolean filterSelected = activeTool == Tool.Filter;
                filterItem.assigned.set(1);
                filterItem.onMutation();
                filterItem.isSelected = filterSelected;
                filterItem.onClick(new FilterClickListener(workbenchFragment, 3));
                controller.add(filterItem);

                BottomBarItemModel signItem = new BottomBarItemModel();
                signItem.id("sign");
                signItem.iconResource(R.drawable.ic_pen_24);
                signItem.titleRes(R.string.bottomNav_sign);
                signItem.onClick(new SignClickListener(workbenchFragment, 3));
                controller.add(signItem);

                BottomBarItemModel rotateItem = new BottomBarItemModel();
                rotateItem.id("rotate");
                rotateItem.iconResource(R.drawable.ic_rotate_24);
                rotateItem.titleRes(R.string.bottomNav_rotate);
                rotateItem.onClick(new MultiActionClickListener(workbenchFragment, 1));
                controller.add(rotateItem);

                BottomBarItemModel adjustmentItem = new BottomBarItemModel();
                adjustmentItem.id("adjustment");
                adjustmentItem.iconResource(R.drawable.ic_adjust_black_24dp);
                adjustmentItem.titleRes(R.string.bottomNav_adjustment);
                boolean adjustmentSelected = activeTool == Tool.Adjustment;
                adjustmentItem.assigned.set(1);
                adjustmentItem.onMutation();
                adjustmentItem.isSelected = adjustmentSelected;
                adjustmentItem.onClick(new ActionClickListener(workbenchFragment, 2));
                controller.add(adjustmentItem);

                // The retake button is left out when the fragment was opened with the isDemo
                // argument.
                if (!workbenchFragment.getArgs().isDemo) {
                    BottomBarItemModel retakeItem = new BottomBarItemModel();
                    retakeItem.id("retake");
                    retakeItem.iconResource(R.drawable.ic_photo_camera_24dp);
                    retakeItem.titleRes(R.string.bottomNav_retake);
                    retakeItem.onClick(new FragmentClickListener(workbenchFragment, 3));
                    controller.add(retakeItem);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
