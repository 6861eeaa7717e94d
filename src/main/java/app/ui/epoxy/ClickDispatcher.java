/*
 * Handles clicks for six unrelated screens, and each case casts target to the class it expects, so
 * a mismatch fails with ClassCastException only when the click arrives. Depending on the case, the
 * click forwards to a callback held by a view, replaces a menu dialog with a rename dialog, logs
 * an event and starts a photo picker, hands an action to the hosting activity, or updates and then
 * reads camera view model state. Every type value above 4 falls to the camera branch.
 */
package app.ui.epoxy;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.analytics.Events;
import app.di.ModuleAndStateDispatcher;
import app.documentsui.ReducerLambda;
import app.main.navigation.WorkbenchViewModel;
import app.ui.handlers.FragmentPropertySelector;
import args.FragmentArguments;
import dialogs.DialogFragments;
import mavericks.StateViewModel;
import viewstate.ViewStates;

import com.dranovel.docscanner.domain.document.Folder;
import com.dranovel.docscanner.ui.backup.BackupDataDialogFragment;
import com.dranovel.docscanner.ui.camera.CameraFragment;
import com.dranovel.docscanner.ui.foldermenudialog.FolderMenuDialogFragment;
import com.dranovel.docscanner.ui.foldermenudialog.FolderMenuDialogViewModel;
import com.dranovel.docscanner.ui.folderrenamedialog.FolderRenameDialogFragment;
import com.dranovel.docscanner.ui.home.HomeFragment;
import com.dranovel.docscanner.ui.main.MainActivity;

// Shared click listener; the type selects which target and action are handled.
public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ClickableFrameView frameView = (ClickableFrameView) target;
                if (frameView.onClick != null) {
                    // Passes the frame itself to its listener, not the view argument of this
                    // click.
                    frameView.onClick.onClick(frameView);
                }
                break;
            }
            case 1: {
                final FolderItemView view_ = (FolderItemView) target;
                // Both folder and listener must be set, or the click does nothing.
                if (view_.folder != null && view_.eventListener != null) {
                    view_.eventListener.onLongClick(view_.folder);
                }
                break;
            }
            case 2: {
                final FolderMenuDialogFragment fragment = (FolderMenuDialogFragment) target;
                Folder folder = (Folder) ViewStates.withState(
                        (FolderMenuDialogViewModel) fragment.viewModel.getValue(), new ModuleAndStateDispatcher(1));
                // A null folder from the state lookup leaves the menu open and shows nothing.
                if (folder != null) {
                    // Replace the menu with the rename dialog for the same folder
                    fragment.dismissAllowingStateLoss();
                    FolderRenameDialogFragment renameDialog = new FolderRenameDialogFragment();
                    renameDialog.setArguments(FragmentArguments.toBundle(new FolderRenameDialogFragment.Arguments(folder)));
                    // The rename dialog goes to the parent fragment manager, so it is not owned by
                    // the menu fragment being dismissed.
                    FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                    DialogFragments.show(renameDialog, parentFragmentManager);
                }
                break;
            }
            case 3: {
                // The event is sent before the view model call, so it is logged even if launching
                // the picker fails.
                Events.HomeEvents.INSTANCE.click("gallery").send();
                HomeFragment fragment = (HomeFragment) target;
                ((WorkbenchViewModel) fragment.tabHostViewModel.getValue()).launchPhotoPicker();
                break;
            }
            case 4: {
                Fragment fragment = (BackupDataDialogFragment) target;
                final FragmentActivity activity = fragment.getActivity();
                // If there is no host activity, or it is not a MainActivity, the click is ignored.
                MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
                if (mainActivity != null) {
                    mainActivity.runAction(new FragmentAction(fragment, 2));
                }
                break;
            }
            default: {
                CameraFragment fragment = (CameraFragment) target;
                StateViewModel viewModel = fragment.getViewModel();
                // The reducer is passed first and the selector second, in that order.
                viewModel.setState(new ReducerLambda(9));
                viewModel.withState(new FragmentPropertySelector(6));
                break;
            }
        }
    }
}
