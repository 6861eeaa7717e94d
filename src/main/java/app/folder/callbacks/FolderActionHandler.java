/*
 * Reacts to a FolderState for one folder. In edit mode it gives the folder fragment's view model
 * the folder's entity id wrapped in EntityIdReducer with argument 0. Otherwise it calls
 * FolderNavigator.navigateToFolder with the folder and fragment.
 */
package app.folder.callbacks;

import com.dranovel.docscanner.domain.document.EntityId;
import com.dranovel.docscanner.domain.document.Folder;
import com.dranovel.docscanner.ui.folder.FolderFragment;
import com.dranovel.docscanner.ui.folder.FolderNavigator;

public final class FolderActionHandler implements Jb.l_2 {
    public final FolderFragment folderFragment;
    public final Folder folder;

    public FolderActionHandler(Folder folder, FolderFragment folderFragment) {
        this.folderFragment = folderFragment;
        this.folder = folder;
    }

    @Override // Jb.l_2
    public final Object invoke(Object obj) {
        FolderState state = (FolderState) obj;
        Kb.m_2.e(state, "state");
        // This is the opposite condition from TrashFolderAction, which acts only when edit mode is
        // off.
        if (state.isEditMode) {
            Qb.h_2<Object>[] kPropertyArr = FolderFragment.delegatedProperties;
            J2.P_2 viewModel = this.folderFragment.getViewModel7();
            EntityId entityId = this.folder.getEntityId();
            viewModel.getClass();
            Kb.m_2.e(entityId, "entityId");
            viewModel.f(new EntityIdReducer(entityId, 0));
        } else {
            FolderNavigator.navigateToFolder(this.folder, this.folderFragment);
        }
        return vb.A_2.a;
    }
}
