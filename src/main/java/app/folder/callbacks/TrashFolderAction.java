/*
 * Reacts to a FolderState for one folder. When edit mode is off, it gives the FolderFragment's
 * view model an EntityIdSetLambda built from the folder's entity id with argument 1; in edit mode
 * it does nothing. Mode 0 of DocumentActionFunction takes the same steps for a document.
 */
package app.folder.callbacks;

import app.ui.binding.EntityIdSetLambda;

import com.dranovel.docscanner.domain.document.EntityId;
import com.dranovel.docscanner.domain.document.Folder;
import com.dranovel.docscanner.ui.folder.FolderFragment;

public final class TrashFolderAction implements Jb.l_2 {
    public final FolderFragment folderFragment;
    public final Folder folder;

    public TrashFolderAction(Folder folder, FolderFragment folderFragment) {
        this.folderFragment = folderFragment;
        this.folder = folder;
    }

    @Override // Jb.l_2
    public final Object invoke(Object obj) {
        FolderState state = (FolderState) obj;
        Kb.m_2.e(state, "state");
        if (!state.isEditMode) {
            Qb.h_2<Object>[] kPropertyArr = FolderFragment.delegatedProperties;
            J2.P_2 viewModel = this.folderFragment.getViewModel7();
            EntityId entityId = this.folder.getEntityId();
            viewModel.getClass();
            viewModel.f(new EntityIdSetLambda(entityId, 1));
        }
        return vb.A_2.a;
    }
}
