/*
 * Acts as a one-argument function with two behaviors chosen by kind. Kind 0 treats the argument as
 * an Epoxy controller and adds three bottom-sheet rows for the document edit menu, each with an
 * id, icon, title and a click listener bound to the target fragment. Any other kind treats the
 * argument as workbench state and advances the rotation of the selected workbench item to its next
 * value. Both paths return Unit.
 */
package app.ui.binding;

import app.image.Rotation;
import app.ui.epoxy.BottomSheetItemModel_;
import app.ui.handlers.DeleteActionClickListener;
import app.ui.handlers.DialogActionClickListener;
import app.ui.handlers.ShareActionClickListener;
import app.workbench.Workbench;
import app.workbench.WorkbenchItem;
import app.workbench4.WorkbenchState;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.ModelCollector;
import com.dranovel.docscanner.ui.documentedit.DocumentEditMenuDialogFragment;
import com.dranovel.docscanner.ui.workbench.WorkbenchViewModel;

import core.Unit;
import functions.Function1;
import internal.Intrinsics;

public final class ControllerBuilder implements Function1 {
    /**
     * 0 builds the menu rows; any other value rotates the selected item.
     */
    public final int kind;
    /**
     * A DocumentEditMenuDialogFragment for kind 0 or a WorkbenchViewModel otherwise; cast inside
     * invoke.
     */
    public final Object target;

    public ControllerBuilder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        Object target = this.target;
        switch (kind) {
            case 0: {
                ModelCollector simpleController = (EpoxyController) obj;
                DocumentEditMenuDialogFragment.Companion companion = DocumentEditMenuDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(simpleController, "$this$simpleController");
                // Menu rows use raw drawable and string resource ids
                BottomSheetItemModel_ memoItem = new BottomSheetItemModel_();
                // Epoxy model ids must be unique within one build, so each row gets its own string
                // id.
                memoItem.id("pageTitleMemo");
                memoItem.setIconResource(2131231124);
                memoItem.setTitleRes(2131951999);
                memoItem.setOnClick(new ShareActionClickListener((DocumentEditMenuDialogFragment) target, 1));
                simpleController.add(memoItem);
                BottomSheetItemModel_ shareItem = new BottomSheetItemModel_();
                shareItem.id("sharePage");
                shareItem.setIconResource(2131231129);
                shareItem.setTitleRes(2131952022);
                shareItem.setOnClick(new DeleteActionClickListener((DocumentEditMenuDialogFragment) target, 1));
                simpleController.add(shareItem);
                BottomSheetItemModel_ deleteItem = new BottomSheetItemModel_();
                deleteItem.id("deletePage");
                deleteItem.setIconResource(2131231067);
                deleteItem.setTitleRes(2131951983);
                // Only the delete row is marked this way, setting it apart from the other two
                // rows.
                deleteItem.markAsDelete();
                deleteItem.setOnClick(new DialogActionClickListener((DocumentEditMenuDialogFragment) target, 1));
                simpleController.add(deleteItem);
                // Rows appear in the order they were added: memo, share, delete.
                return Unit.INSTANCE;
            }
            default: {
                WorkbenchState state = (WorkbenchState) obj;
                WorkbenchViewModel.Companion companion = WorkbenchViewModel.Companion;
                Intrinsics.checkNotNullParameter(state, "state");
                Workbench workbench = ((WorkbenchViewModel) target).workbench;
                Unit unit = Unit.INSTANCE;
                // Without a loaded workbench or a selected item id there is nothing to rotate, so
                // Unit is returned with no change.
                if (workbench == null) {
                    return unit;
                }
                Long selectedItemId = state.selectedWorkbenchItemId;
                if (selectedItemId == null) {
                    return unit;
                }
                // A selected id that is not found in the workbench is also ignored.
                WorkbenchItem item = workbench.findItem(selectedItemId);
                if (item != null) {
                    Rotation rotation = (Rotation) item.rotation.getValue();
                    rotation.getClass();
                    Rotation.Companion.getClass();
                    // Reads the current rotation from the item's holder, asks
                    // Rotation.Companion.next for the step after it and writes that back through
                    // setRotation.
                    item.setRotation(Rotation.Companion.next(rotation));
                }
                return unit;
            }
        }
    }
}
