package app.foldercreate;

import J2.P_2;

import app.features.AppUtilsKt;
import app.util4.ResourceId;

import com.dranovel.docscanner.domain.document.Folder;
import com.dranovel.docscanner.ui.foldercreatedialog.FolderCreateDialogFragment;
import com.dranovel.docscanner.ui.foldercreatedialog.FolderCreateDialogViewModel;
import com.dranovel.docscanner.ui.main.EventBus;

import vb.A_2;
import vb.h_2;

public final class FolderResultHandler implements Jb.p_2 {
    public final FolderCreateDialogFragment fragment;

    public FolderResultHandler(FolderCreateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Folder folder = (Folder) obj;
        ResourceId resourceId = (ResourceId) obj2;
        FolderCreateDialogFragment.Companion companion = FolderCreateDialogFragment.Companion;
        FolderCreateDialogFragment folderCreateDialogFragment = this.fragment;
        // A null resourceId means success: open the created folder if one was returned, then close
        // the dialog.
        if (resourceId == null) {
            if (folder != null) {
                ((EventBus) ((h_2) folderCreateDialogFragment.mainViewModel).getValue())
                        .post(new EventBus.Event.OpenFolder(folder));
            }
            // Allowing state loss lets the dialog be dismissed even after the fragment's state has
            // been saved.
            folderCreateDialogFragment.dismissAllowingStateLoss();
        } else {
            P_2 value = (FolderCreateDialogViewModel) folderCreateDialogFragment.viewModel.getValue();
            value.getClass();
            value.f(new FolderRenameDialogState(true));
            // On failure the dialog stays open and the error is shown.
            AppUtilsKt.showDomainErrorFromFragment(folderCreateDialogFragment, resourceId);
        }
        return A_2.a;
    }
}
