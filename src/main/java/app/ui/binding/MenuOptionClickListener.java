/*
 * Runs one of six actions on the click target, chosen by the actionId given at construction. It
 * hands a reducer to the document edit view model, forwards clicks from action and folder item
 * views to their optional listeners, and closes folder menu and backup dialogs. Before a folder
 * delete it builds a follow-up with delete and cancel buttons, and it updates the camera view
 * model in two ordered calls. Each branch reads this.target directly rather than copying it to a
 * local first.
 */
package app.ui.binding;

import android.view.View;

import com.dranovel.docscanner.domain.document.Folder;
import com.dranovel.docscanner.ui.backup.BackupDataDialogFragment;
import com.dranovel.docscanner.ui.camera.CameraFragment;
import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment;
import com.dranovel.docscanner.ui.documentedit.DocumentEditViewModel;
import com.dranovel.docscanner.ui.foldermenudialog.FolderMenuDialogFragment;

import app.ui.state.StateSelectorFunction;
import app.foldermenu.CancelClickListener;
import app.foldermenu.DeleteFolderListener;
import app.search.MultiActionLambda;
import app.ui.epoxy.ActionItemView;
import app.ui.epoxy.FolderItemView;
import kotlin.reflect.KProperty;

/** Click listener that runs one of several screen actions, chosen by {@code actionId}. */
public final class MenuOptionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public MenuOptionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.actionId) {
            case 0:
                KProperty<Object>[] documentEditProperties = DocumentEditFragment.delegatedProperties;
                DocumentEditViewModel documentEditViewModel = ((DocumentEditFragment) this.target).getViewModel();
                // Passes true where CheckInActionClickListener's case 0 passes false to the same
                // reducer type.
                documentEditViewModel.f(new FlagStateReducer(true));
                return;
            case 1:
                ActionItemView actionItemView = (ActionItemView) this.target;
                View.OnClickListener onClickListener = actionItemView.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(actionItemView);
                    return;
                }
                return;
            case 2:
                FolderItemView folderItemView = (FolderItemView) this.target;
                Folder folder = folderItemView.folder;
                // Both the folder and the listener must be non-null; otherwise the click is
                // ignored with no feedback.
                if (folder != null) {
                    FolderItemView.FolderItemListener folderItemListener = folderItemView.listener;
                    if (folderItemListener != null) {
                        folderItemListener.onItemClick(folder);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                FolderMenuDialogFragment.Companion folderMenuCompanion = FolderMenuDialogFragment.Companion;
                FolderMenuDialogFragment folderMenuDialogFragment = (FolderMenuDialogFragment) this.target;
                // The folder menu is dismissed before the J4.b_2 object is built and its a()
                // result shown. The delete itself is left to DeleteFolderListener, and the other
                // button gets a CancelClickListener. DocumentActionClickListener's case 1 follows
                // the same sequence for documents, with different numeric arguments and listeners.
                folderMenuDialogFragment.dismissAllowingStateLoss();
                J4.b_2 builder = new J4.b_2(folderMenuDialogFragment.requireContext(), 2132017472);
                builder.f(2131951724);
                builder.g(2131951723);
                builder.c(2131951982, new DeleteFolderListener(folderMenuDialogFragment));
                builder.b(2131951974, new CancelClickListener());
                builder.a().show();
                return;
            case 4:
                BackupDataDialogFragment.Companion backupCompanion = BackupDataDialogFragment.Companion;
                ((BackupDataDialogFragment) this.target).dismissAllowingStateLoss();
                return;
            default:
                KProperty<Object>[] cameraProperties = CameraFragment.delegatedProperties;
                J2.P_2 cameraViewModel = ((CameraFragment) this.target).getViewModel();
                // f is called before g. So StateSelectorFunction(4) is handed over first, and only
                // then does g receive MultiActionLambda(cameraViewModel, 2).
                cameraViewModel.f(new StateSelectorFunction(4));
                cameraViewModel.g(new MultiActionLambda(cameraViewModel, 2));
                return;
        }
    }
}
