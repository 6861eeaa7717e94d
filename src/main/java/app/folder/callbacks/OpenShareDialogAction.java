/*
 * Opens the share dialog for a single document when the folder state is not in edit mode. It wraps
 * the document's id in ShareDialogFragment.Mode.Document, creates the dialog through
 * Factory.newInstance, and shows it on the FolderFragment's child fragment manager via
 * DialogShower.
 */
package app.folder.callbacks;

import androidx.fragment.app.FragmentManager;

import app.ui.helpers.DialogShower;

import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.ui.folder.FolderFragment;
import com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment;

public final class OpenShareDialogAction implements Jb.l_2 {
    public final Document document;
    public final FolderFragment folderFragment;

    public OpenShareDialogAction(Document document, FolderFragment folderFragment) {
        this.document = document;
        this.folderFragment = folderFragment;
    }

    @Override // Jb.l_2
    public final Object invoke(Object obj) {
        FolderState state = (FolderState) obj;
        Kb.m_2.e(state, "state");
        if (!state.isEditMode) {
            ShareDialogFragment.Mode.Document document = new ShareDialogFragment.Mode.Document(this.document.getId());
            ShareDialogFragment.factory.getClass();
            // Only the Document mode carrying the id is supplied; the second newInstance argument
            // is passed as null.
            ShareDialogFragment newInstance = ShareDialogFragment.Factory.newInstance(document, null);
            FragmentManager childFragmentManager = this.folderFragment.getChildFragmentManager();
            Kb.m_2.d(childFragmentManager, "getChildFragmentManager(...)");
            DialogShower.show(newInstance, childFragmentManager);
        }
        return vb.A_2.a;
    }
}
