/*
 * Opens the folder menu for one folder unless the state is in edit mode. It passes the folder's id
 * field to FolderMenuDialogFragment.Companion.newInstance and shows the result through
 * DialogShower. In edit mode nothing is shown, and vb.A_2.a is returned in both cases.
 */
package app.folder.callbacks;

import androidx.fragment.app.FragmentManager;

import app.ui.helpers.DialogShower;

import com.dranovel.docscanner.domain.document.Folder;
import com.dranovel.docscanner.ui.folder.FolderFragment;
import com.dranovel.docscanner.ui.foldermenudialog.FolderMenuDialogFragment;

public final class OpenFolderMenuAction implements Jb.l_2 {
    public final Folder folder;
    public final FolderFragment folderFragment;

    public OpenFolderMenuAction(Folder folder, FolderFragment folderFragment) {
        this.folder = folder;
        this.folderFragment = folderFragment;
    }

    @Override // Jb.l_2
    public final Object invoke(Object obj) {
        FolderState state = (FolderState) obj;
        Kb.m_2.e(state, "state");
        if (!state.isEditMode) {
            FolderMenuDialogFragment.Companion companion = FolderMenuDialogFragment.companion;
            long id = this.folder.id;
            companion.getClass();
            FolderMenuDialogFragment newInstance = FolderMenuDialogFragment.Companion.newInstance(id);
            // The dialog is attached to the folder fragment's child fragment manager, so it is
            // managed as a fragment nested inside that screen.
            FragmentManager childFragmentManager = this.folderFragment.getChildFragmentManager();
            Kb.m_2.d(childFragmentManager, "getChildFragmentManager(...)");
            DialogShower.show(newInstance, childFragmentManager);
        }
        return vb.A_2.a;
    }
}
