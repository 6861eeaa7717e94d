/*
 * A single no-argument callback whose kind number picks one of four actions on target. The
 * target's type must match the kind, or the cast throws ClassCastException. Kinds 0 and 2 turn a
 * view model's event channel into a flow. Kind 1 loads the empty-collection drawable for a folder
 * screen. Any other kind makes the camera screen navigate up and then cancel its demo tooltip.
 */
package app.ui.handlers;

import com.dranovel.docscanner.R;
import com.dranovel.docscanner.ui.camera.CameraFragment;
import com.dranovel.docscanner.ui.document.DocumentViewModel;
import com.dranovel.docscanner.ui.folder.FolderFragment;
import com.dranovel.docscanner.ui.workbench.WorkbenchViewModel;

import core.Unit;
import flows.ChannelReceiveFlow;
import functions.NullaryFunction;
import app.ui.NavControllerExtensionsKt;
import reflection.KProperty;
import resources.DrawableResources;

public final class ActionCallback implements NullaryFunction {
    public final Object target;
    public final int kind;

    public ActionCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 have their own branches. Every other value, including negative ones,
        // takes the camera branch.
        switch (this.kind) {
            case 0:
                DocumentViewModel documentViewModel = (DocumentViewModel) this.target;
                // A receive flow is made from the channel, so whoever collects it gets the
                // document view model's events.
                return new ChannelReceiveFlow<>(documentViewModel.eventChannel);
            case 1:
                FolderFragment folderFragment = (FolderFragment) this.target;
                KProperty<Object>[] folderProperties = FolderFragment.delegatedProperties;
                return DrawableResources.getDrawable(folderFragment.requireContext(), R.drawable.im_collection_empty);
            case 2:
                WorkbenchViewModel workbenchViewModel = (WorkbenchViewModel) this.target;
                return new ChannelReceiveFlow<>(workbenchViewModel.eventChannel);
            default:
                CameraFragment cameraFragment = (CameraFragment) this.target;
                KProperty<Object>[] cameraProperties = CameraFragment.delegatedProperties;
                // Navigation happens first, and the tooltip is cancelled afterwards.
                NavControllerExtensionsKt.navigateUpSafe(cameraFragment);
                cameraFragment.cancelDemoTooltip();
                return Unit.INSTANCE;
        }
    }
}
