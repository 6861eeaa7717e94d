/*
 * Builds list item models for two screens from their current state. Kind 0 reads a folder state,
 * sorts its folders and documents, and adds a header followed by either a placeholder or one row
 * per item; any other kind adds one filter tile per preset for the workbench. Both branches add
 * models to the controller in display order and return Unit.
 */
package app.folder.callbacks;

import app.documentsui.StateProvider;
import app.imageeditor.FilterItem;
import app.imageeditor.FilterPresets;
import app.memo.BinaryMemoizer;
import app.ui.epoxy.DocumentListItemViewModel;
import app.ui.epoxy.EmptyFolderPlaceholderViewModel;
import app.ui.epoxy.FolderListItemModel;
import app.ui.epoxy.ImageFilterItemModel;
import app.ui.epoxy.ListHeaderViewModel;
import app.ui.epoxy.ListSpaceViewModel;
import app.ui.epoxy.PlaceholderItemView;
import app.ui.handlers.DialogActions;
import app.ui.handlers.FragmentActions;
import app.workbench.state.FilterItemClickListener;
import app.workbench4.WorkbenchState;
import com.dranovel.docscanner.R;
import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.domain.document.Folder;
import com.dranovel.docscanner.domain.document.SortOrder;
import com.dranovel.docscanner.ui.folder.FolderFragment;
import com.dranovel.docscanner.ui.shared.BaseAppFragment;
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment;
import imagefilter.FilterMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.util.List;

public final class ListModelBuilder implements Function2 {

  /**
   * 0 selects the folder list branch; every other value selects the workbench filter branch.
   */
  public final int kind;

  /**
   * Cast to FolderFragment in kind 0 and to WorkbenchFragment otherwise, so a fragment of the
   * wrong type fails with ClassCastException only when invoke runs.
   */
  public final BaseAppFragment fragment;

  public ListModelBuilder(BaseAppFragment baseAppFragment, int i) {
    this.kind = i;
    this.fragment = baseAppFragment;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.kind) {
      case 0:
        com.airbnb.epoxy.q_2 controller = (com.airbnb.epoxy.q_2) obj;
        FolderState folderState = (FolderState) obj2;
        KProperty<Object>[] properties = FolderFragment.delegatedProperties;
        Intrinsics.checkNotNullParameter(controller, "$this$simpleController");
        Intrinsics.checkNotNullParameter(folderState, "state");
        // Both lists come from memoized sort calls keyed on the loaded result and the sort order;
        // if either sorted list is null the method returns Unit without adding any model.
        List<Folder> list = (List) folderState.sortedFolders.call(folderState.foldersResult.invoke(), folderState.sortOrder);
        if (list != null) {
          List<Document> list2 = (List) ((BinaryMemoizer) folderState.sortedDocuments).call(folderState.documentsResult.invoke(), folderState.sortOrder);
          if (list2 != null) {
            // Computed once and used to hide the header's sort and selection controls when there
            // is nothing to sort or select.
            boolean isEmpty = list.isEmpty() && list2.isEmpty();
            ListHeaderViewModel listHeaderViewModel = new ListHeaderViewModel();
            listHeaderViewModel.m("listHeader");
            SortOrder sortOrder = folderState.sortOrder;
            if (sortOrder != null) {
              listHeaderViewModel.assignedAttributes.set(0);
              listHeaderViewModel.p();
              listHeaderViewModel.sortOrder = sortOrder;
              listHeaderViewModel.p();
              // Selection shows only with content and edit mode on; sort shows whenever there is
              // content. Example: one folder, no documents, edit mode off gives selection hidden
              // and sort visible.
              listHeaderViewModel.selectionVisible = !isEmpty && folderState.isEditMode;
              listHeaderViewModel.assignedAttributes.set(2);
              listHeaderViewModel.p();
              listHeaderViewModel.sortVisible = !isEmpty;
              listHeaderViewModel.p();
              listHeaderViewModel.sortClickListener = new StateProvider((FolderFragment) this.fragment, 1);
              listHeaderViewModel.p();
              listHeaderViewModel.selectionClickListener = new DialogActions((FolderFragment) this.fragment, 1);
              listHeaderViewModel.p();
              listHeaderViewModel.menuClickListener = new FragmentActions((FolderFragment) this.fragment, 2);
              controller.add(listHeaderViewModel);
              // Empty folders get a single placeholder model instead of rows, and no bottom
              // spacer.
              if (list.isEmpty() && list2.isEmpty()) {
                com.airbnb.epoxy.v_2<PlaceholderItemView> emptyFolderPlaceholderViewModel = new EmptyFolderPlaceholderViewModel();
                emptyFolderPlaceholderViewModel.m("emptyFolderPlaceholder");
                controller.add(emptyFolderPlaceholderViewModel);
              } else {
                // Folders are always added before documents, each group in the order the memoized
                // sort returned.
                for (Folder folder : list) {
                  FolderListItemModel folderListItemModel = new FolderListItemModel();
                  // Folder models use a string id built from a prefix plus the folder id, for
                  // example f_12, while document models below take the document's own id.
                  folderListItemModel.m("f_" + folder.id);
                  folderListItemModel.folder(folder);
                  folderListItemModel.p();
                  folderListItemModel.editMode = folderState.isEditMode;
                  folderListItemModel.p();
                  // Selection is decided by entity id, so a row is marked selected only when the
                  // state's selection set holds that exact entity id.
                  folderListItemModel.selected = folderState.selectedEntityIds.contains(folder.getEntityId());
                  folderListItemModel.p();
                  folderListItemModel.listener = ((FolderFragment) this.fragment).folderActionListener;
                  controller.add(folderListItemModel);
                }
                for (Document document : list2) {
                  DocumentListItemViewModel documentListItemViewModel = new DocumentListItemViewModel();
                  documentListItemViewModel.id(document.getId());
                  documentListItemViewModel.document(document);
                  documentListItemViewModel.p();
                  documentListItemViewModel.editMode = folderState.isEditMode;
                  documentListItemViewModel.p();
                  documentListItemViewModel.selected = folderState.selectedEntityIds.contains(document.getEntityId());
                  documentListItemViewModel.p();
                  documentListItemViewModel.listener = ((FolderFragment) this.fragment).documentActionListener;
                  controller.add(documentListItemViewModel);
                }
                // The bottom spacer is added only outside edit mode; in edit mode the list ends at
                // the last document row.
                if (!folderState.isEditMode) {
                  ListSpaceViewModel listSpaceViewModel = new ListSpaceViewModel();
                  listSpaceViewModel.m("bottomSpace");
                  listSpaceViewModel.setHeightResId(R.dimen.list_content_padding_bottom);
                  controller.add(listSpaceViewModel);
                }
              }
              return Unit.INSTANCE;
            }
            // Reached only when both lists are present but the state has no sort order, which the
            // header requires.
            throw new IllegalArgumentException("sortOrder cannot be null");
          }
        }
        // Lists not yet available leave the controller with no models for this pass.
        return Unit.INSTANCE;
      default:
        com.airbnb.epoxy.q_2 workbenchController = (com.airbnb.epoxy.q_2) obj;
        WorkbenchState workbenchState = (WorkbenchState) obj2;
        KProperty<Object>[] workbenchProperties = WorkbenchFragment.delegatedProperties;
        Intrinsics.checkNotNullParameter(workbenchController, "$this$simpleController");
        Intrinsics.checkNotNullParameter(workbenchState, "state");
        // One tile per preset, in preset order, each showing the same demo image with that
        // preset's filter.
        for (FilterItem filterItem : FilterPresets.getPresets()) {
          ImageFilterItemModel imageFilterItemModel = new ImageFilterItemModel();
          FilterMode filterMode = filterItem.filterType;
          // The filter mode's value becomes the model id, so two presets sharing a filter mode
          // would share an id.
          imageFilterItemModel.n(filterMode.value);
          imageFilterItemModel.p();
          imageFilterItemModel.assignedAttributes.set(3);
          imageFilterItemModel.title.a(filterItem.labelRes);
          imageFilterItemModel.p();
          imageFilterItemModel.imageUri = workbenchState.demoImageUri;
          imageFilterItemModel.assignedAttributes.set(1);
          imageFilterItemModel.p();
          imageFilterItemModel.imageFilterType = filterMode;
          boolean selected;
          // Exactly the tile whose mode equals the active filter is selected; with no matching
          // mode, no tile is selected.
          if (workbenchState.activeFilterType == filterMode) {
            selected = true;
          } else {
            selected = false;
          }
          imageFilterItemModel.p();
          imageFilterItemModel.isSelected = selected;
          imageFilterItemModel.p();
          // Each click listener captures the fragment together with its own preset, so a click
          // acts on that preset.
          imageFilterItemModel.onClick = new FilterItemClickListener((WorkbenchFragment) this.fragment, filterItem);
          workbenchController.add(imageFilterItemModel);
        }
        return Unit.INSTANCE;
    }
  }
}
