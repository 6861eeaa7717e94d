/*
 * Implements a one-argument function whose action depends on kind. Kind 0 opens the rename dialog
 * for the current folder, kind 1 fills the add-pages bottom sheet with a header and two choices,
 * kind 2 resets crop points of the active workbench item, and any other kind turns a stored
 * resource id into an error restore state. The target field holds the fragment, view model or
 * resource id that the chosen kind needs.
 */
package app.folder.callbacks;

import androidx.fragment.app.FragmentManager;

import app.util4.ResourceId;
import app.ui.epoxy.BottomSheetHeaderModel;
import app.ui.epoxy.BottomSheetItemModel;
import app.ui.epoxy.FragmentClickListener;
import app.ui.helpers.DialogShower;
import app.ui.listeners.ClickHandler;
import app.workbench.Workbench;
import app.workbench.WorkbenchItem;
import app.workbench4.WorkbenchState;
import args.FragmentArgs;
import com.dranovel.docscanner.domain.document.Folder;
import com.dranovel.docscanner.domain.scanner.CropPoints;
import com.dranovel.docscanner.ui.addpagesdialog.AddPagesDialogFragment;
import com.dranovel.docscanner.ui.backup.RestoreDataDialogState;
import com.dranovel.docscanner.ui.backup.RestoreState;
import com.dranovel.docscanner.ui.folder.FolderFragment;
import com.dranovel.docscanner.ui.folderrenamedialog.FolderRenameDialogFragment;
import com.dranovel.docscanner.ui.workbench.WorkbenchViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StateActionHandler implements Function1 {

  public final int kind;

  public final Object target;

  public StateActionHandler(Object obj, int i) {
    this.kind = i;
    this.target = obj;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.kind) {
      case 0:
        FolderState folderState = (FolderState) obj;
        Intrinsics.checkNotNullParameter(folderState, "state");
        Folder folder = folderState.currentFolderResult.invoke();
        // If the current folder is not loaded, no dialog is shown and Unit is still returned.
        if (folder != null) {
          FolderFragment folderFragment = (FolderFragment) this.target;
          FolderRenameDialogFragment.Companion.getClass();
          FolderRenameDialogFragment folderRenameDialogFragment = new FolderRenameDialogFragment();
          // The folder travels to the dialog through its arguments bundle, and the dialog is shown
          // in the folder fragment's child fragment manager.
          folderRenameDialogFragment.setArguments(FragmentArgs.toBundle(new FolderRenameDialogFragment.Arguments(folder)));
          FragmentManager childFragmentManager = folderFragment.getChildFragmentManager();
          Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
          DialogShower.show(folderRenameDialogFragment, childFragmentManager);
        }
        return Unit.INSTANCE;
      case 1:
        com.airbnb.epoxy.q_2 controller = (com.airbnb.epoxy.q_2) obj;
        AddPagesDialogFragment.Companion companion = AddPagesDialogFragment.Companion;
        Intrinsics.checkNotNullParameter(controller, "$this$simpleController");
        BottomSheetHeaderModel headerModel = new BottomSheetHeaderModel();
        headerModel.m("header");
        AddPagesDialogFragment fragment = (AddPagesDialogFragment) this.target;
        // The header title is read from the fragment's own arguments, so the fragment must have
        // received them before the list is built.
        AddPagesDialogFragment.Arguments arguments = (AddPagesDialogFragment.Arguments) fragment.argsDelegate.getValue(fragment,
            AddPagesDialogFragment.properties[0]);
        headerModel.p();
        headerModel.assignedAttributes.set(1);
        headerModel.title.a(arguments.title);
        // Kind 4 falls to the default branch of ViewClickListener, which dismisses this dialog.
        ViewClickListener closeListener = new ViewClickListener(fragment, 4);
        headerModel.p();
        headerModel.closeClickListener = closeListener;
        controller.add(headerModel);
        // Two fixed choices follow the header in this order, each with its own icon, title and
        // click handler bound to the fragment.
        BottomSheetItemModel takePhotoModel = new BottomSheetItemModel();
        takePhotoModel.m("takePhoto");
        takePhotoModel.icon(2131231055);
        takePhotoModel.title(2131952027);
        takePhotoModel.onClick(new FragmentClickListener(fragment, 2));
        controller.add(takePhotoModel);
        BottomSheetItemModel galleryModel = new BottomSheetItemModel();
        galleryModel.m("gallery");
        galleryModel.icon(2131231088);
        galleryModel.title(2131951992);
        galleryModel.onClick(new ClickHandler(fragment, 3));
        controller.add(galleryModel);
        return Unit.INSTANCE;
      case 2:
        WorkbenchState workbenchState = (WorkbenchState) obj;
        WorkbenchViewModel.WorkbenchViewModelFactory workbenchViewModelFactory = WorkbenchViewModel.factory;
        Intrinsics.checkNotNullParameter(workbenchState, "state");
        Workbench workbench = ((WorkbenchViewModel) this.target).repository;
        // A missing repository, active item id or matching item each ends the call quietly with
        // Unit.
        if (workbench != null) {
          Long activeItemId = workbenchState.activeItemId;
          if (activeItemId != null) {
            WorkbenchItem findItem = workbench.findItem(activeItemId);
            if (findItem != null) {
              CropPoints.Companion.getClass();
              // The item's crop points are replaced with a freshly created default set, dropping
              // any earlier adjustment.
              findItem.updateCropPoints(CropPoints.Companion.createDefault());
            }
          }
        }
        return Unit.INSTANCE;
      default:
        RestoreDataDialogState restoreDataDialogState = (RestoreDataDialogState) obj;
        RestoreState.Error error = new RestoreState.Error(((ResourceId) this.target).resId);
        // getClass() throws NullPointerException on a null state; otherwise the previous state's
        // contents are not used.
        restoreDataDialogState.getClass();
        // The new state is built only from an error holding the target's resource id.
        return RestoreDataDialogState.of(error);
    }
  }
}
