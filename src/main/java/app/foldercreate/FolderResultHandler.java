/*
 * Result callback for folder creation, where a null resource id means success. On success it posts
 * an open-folder event when a folder came back and closes the dialog. On failure it keeps the
 * dialog open, re-enables the create button and shows the error for that resource id.
 */
package app.foldercreate;

import app.features.AppUtilsKt;
import app.util4.ResourceId;

import com.dranovel.docscanner.domain.document.Folder;
import com.dranovel.docscanner.ui.foldercreatedialog.FolderCreateDialogFragment;
import com.dranovel.docscanner.ui.foldercreatedialog.FolderCreateDialogViewModel;
import com.dranovel.docscanner.ui.main.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FolderResultHandler implements Function2<Folder, ResourceId, Unit> {
    public final FolderCreateDialogFragment fragment;

    public FolderResultHandler(FolderCreateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Folder folder, ResourceId resourceId) {
        FolderCreateDialogFragment.Companion companion = FolderCreateDialogFragment.Companion;
        FolderCreateDialogFragment folderCreateDialogFragment = this.fragment;
        // Success is judged only by the missing error id; a null folder with no error still closes
        // the dialog, just without opening anything.
        if (resourceId == null) {
            if (folder != null) {
                folderCreateDialogFragment.getMainViewModel()
                        .post(new EventBus.Event.OpenFolder(folder));
            }
            // The state-loss-allowing dismissal avoids the exception a plain dismiss throws once
            // the fragment's state has been saved.
            folderCreateDialogFragment.dismissAllowingStateLoss();
        } else {
            FolderCreateDialogViewModel value = folderCreateDialogFragment.getViewModel();
            // Re-enabling the button lets the user correct the name and try again.
            value.setCreateButtonEnabled(true);
            AppUtilsKt.showDomainError(folderCreateDialogFragment, resourceId);
        }
        return Unit.INSTANCE;
    }
}
