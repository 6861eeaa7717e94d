/*
 * Routes one shared click handler to three screens by mode. Mode 0 forwards to an
 * ImagePickerView's gallery listener. Mode 1 opens folder selection from a FolderFragment when its
 * state holds a non-empty list. Any other mode rotates the current image in an ImageCropFragment.
 * The target must be of the type its mode expects, otherwise the cast throws ClassCastException.
 */
package app.ui.epoxy;

import android.view.View;

import com.dranovel.docscanner.ui.folder.FolderFragment;
import com.dranovel.docscanner.ui.folderselect.FolderSelectFragment;
import com.dranovel.docscanner.ui.imagecrop.ImageCropFragment;
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions;

import java.util.List;

import app.analytics.Events;
import app.folder.callbacks.FolderToFolderSelectAction;
import app.image.Rotation;
import app.ui.NavControllerExtensionsKt;
import app.ui.binding.IndexLookupLambda;
import app.ui.handlers.FragmentStateReducer;
import app.ui.state.StateMapperFunction;
import app.workbench.Workbench;
import app.workbench.WorkbenchItem;
import kotlin.reflect.KProperty;
import shared.PointMath;

/** Click listener whose action on {@code target} is selected by {@code mode}. */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Takes 0 or 1 for the first two actions; any other value picks the crop-rotate action.
     */
    public final int mode;
    public final Object target;

    public ClickActionListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                // Reads the listener when the click happens; a null listener makes the click a
                // no-op.
                View.OnClickListener onClickListener = ((ImagePickerView) obj).onGalleryClick;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            case 1:
                FolderFragment folderFragment = (FolderFragment) obj;
                KProperty<Object>[] kPropertyArr = FolderFragment.delegatedProperties;
                // Selects a list from the view model's state; an empty list ends the click without
                // navigating.
                List list = (List) PointMath.select(folderFragment.getViewModel(), new FragmentStateReducer(2));
                if (!list.isEmpty()) {
                    KProperty<Object> kProperty = FolderFragment.delegatedProperties[0];
                    // The folder id comes from the fragment's arguments and may be null.
                    Long folderId = ((FolderFragment.Arguments) folderFragment.argsDelegate.getValue(folderFragment, kProperty)).folderId;
                    // The exit transition is applied to this fragment before navigating, and the
                    // same SharedAxis travels in the arguments.
                    TransitionOptions.SharedAxis sharedAxis = new TransitionOptions.SharedAxis(1, false);
                    sharedAxis.applyExitTransition(folderFragment);
                    // Bundles the transition, a result key string, the folder id and the list for
                    // the selection screen.
                    FolderSelectFragment.Arguments arguments = new FolderSelectFragment.Arguments(sharedAxis, "folder_folderSelectResult", folderId, list);
                    NavControllerExtensionsKt.navigateSafe(folderFragment, new FolderToFolderSelectAction(arguments));
                    return;
                }
                return;
            default:
                ImageCropFragment imageCropFragment = (ImageCropFragment) obj;
                KProperty<Object>[] kPropertyArr2 = ImageCropFragment.properties;
                imageCropFragment.getClass();
                // The rotate click is logged first, even when no item ends up rotated.
                Events.ImageCropEvents.group.click("rotate").log();
                // Reads the selected item id from state; if it is null, nothing follows the log.
                Long l = (Long) PointMath.select(imageCropFragment.getViewModel(), new StateMapperFunction(1));
                if (l != null) {
                    long longValue = l.longValue();
                    Workbench workbench = imageCropFragment.getViewModel().workbench;
                    // A missing workbench or item skips the rotation, but setState below still
                    // runs.
                    if (workbench != null) {
                        WorkbenchItem findItem = workbench.findItem(longValue);
                        if (findItem != null) {
                            Rotation.Companion companion = Rotation.Companion;
                            Rotation rotation = (Rotation) findItem.rotation.getValue();
                            companion.getClass();
                            // Replaces the item's rotation with the next value after its current
                            // one.
                            findItem.updateRotation(Rotation.Companion.next(rotation));
                        }
                    }
                    // The state update runs whenever an id was selected, whether or not a rotation
                    // was applied.
                    imageCropFragment.getViewModel().setState(new IndexLookupLambda(3));
                    return;
                }
                return;
        }
    }
}
