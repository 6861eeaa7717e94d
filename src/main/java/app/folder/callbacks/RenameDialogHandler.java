/*
 * Callback with two uses chosen by mode. Mode 0 takes a Float and passes a ScanProgressAction
 * holding it to the FolderViewModel's f. Any other mode takes a RenameDialogState and enables the
 * WorkbenchRenameDialogFragment's confirm button only while the input text is non-empty.
 */
package app.folder.callbacks;

import app.databinding.InflatedFormBinding;
import app.workbench4.RenameDialogState;

import com.dranovel.docscanner.ui.folder.FolderViewModel;
import com.dranovel.docscanner.ui.workbench.WorkbenchRenameDialogFragment;

public final class RenameDialogHandler implements Jb.l_2 {
    /**
     * 0 expects a FolderViewModel owner and any other value a WorkbenchRenameDialogFragment. The
     * owner is cast without any type check.
     */
    public final int mode;
    public final Object owner;

    public RenameDialogHandler(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // Jb.l_2
    public final Object invoke(Object obj) {
        int i = this.mode;
        Object owner = this.owner;
        switch (i) {
            case 0:
                float floatValue = ((Float) obj).floatValue();
                FolderViewModel.Companion viewModelCompanion = FolderViewModel.Companion;
                FolderViewModel viewModel2 = (FolderViewModel) owner;
                viewModel2.f(new ScanProgressAction(floatValue));
                return vb.A_2.a;
            default:
                RenameDialogState state = (RenameDialogState) obj;
                WorkbenchRenameDialogFragment.Companion dialogCompanion = WorkbenchRenameDialogFragment.Companion;
                Kb.m_2.e(state, "state");
                WorkbenchRenameDialogFragment workbenchRenameDialogFragment = (WorkbenchRenameDialogFragment) owner;
                p2.a_2 binding = workbenchRenameDialogFragment.binding;
                Kb.m_2.b(binding);
                InflatedFormBinding inflatedFormBinding = (InflatedFormBinding) binding;
                // Length 0 disables the button and length 1 or more enables it, so whitespace-only
                // text still counts as non-empty.
                inflatedFormBinding.confirmButton.setEnabled(state.inputText.length() > 0);
                return vb.A_2.a;
        }
    }
}
