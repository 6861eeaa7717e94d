/*
 * Opens the document menu for one document unless the folder screen is in edit mode. It creates a
 * DocumentMenuDialogFragment through the companion's newInstance with the document's id and shows
 * it with DialogShower. invoke returns vb.A_2.a whether or not a dialog was shown.
 */
package app.folder.callbacks;

import androidx.fragment.app.FragmentManager;

import app.ui.helpers.DialogShower;

import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment;
import com.dranovel.docscanner.ui.folder.FolderFragment;

public final class OpenDocumentMenuAction implements Jb.l_2 {
    public final Document document;
    public final FolderFragment folderFragment;

    public OpenDocumentMenuAction(Document document, FolderFragment folderFragment) {
        this.document = document;
        this.folderFragment = folderFragment;
    }

    @Override // Jb.l_2
    public final Object invoke(Object obj) {
        FolderState state = (FolderState) obj;
        Kb.m_2.e(state, "state");
        if (!state.isEditMode) {
            DocumentMenuDialogFragment.Companion companion = DocumentMenuDialogFragment.companion;
            long id = this.document.getId();
            companion.getClass();
            DocumentMenuDialogFragment newInstance = DocumentMenuDialogFragment.Companion.newInstance(id);
            // Using the child fragment manager nests the dialog under the folder fragment rather
            // than under its activity.
            FragmentManager childFragmentManager = this.folderFragment.getChildFragmentManager();
            Kb.m_2.d(childFragmentManager, "getChildFragmentManager(...)");
            DialogShower.show(newInstance, childFragmentManager);
        }
        return vb.A_2.a;
    }
}
