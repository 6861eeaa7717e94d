/*
 * Reacts to a FolderState for a fixed list of items. When no image scan is flagged and the list is
 * non-empty, it passes FragmentStateReducer(3) to the view model's f and then launches
 * ScanAndOpenWorkbench for the items in viewModelScope through Ub.e_2.c.
 */
package app.folder.callbacks;

import app.ui.handlers.FragmentStateReducer;

import java.util.List;

import com.dranovel.docscanner.ui.folder.FolderViewModel;
import com.dranovel.docscanner.ui.folder.ScanAndOpenWorkbench;

public final class ListNotEmptyHandler implements Jb.l_2 {
    public final List items;
    public final FolderViewModel folderFragment;

    public ListNotEmptyHandler(List list, FolderViewModel folderViewModel) {
        this.items = list;
        this.folderFragment = folderViewModel;
    }

    @Override // Jb.l_2
    public final Object invoke(Object obj) {
        FolderState folderState = (FolderState) obj;
        FolderViewModel.Companion companion = FolderViewModel.Companion;
        FolderViewModel viewModel = this.folderFragment;
        List items = this.items;
        Kb.m_2.e(folderState, "state");
        // While the state reports isScanningImages, no second launch starts. An empty list never
        // launches anything.
        if (!folderState.isScanningImages && !items.isEmpty()) {
            viewModel.f(new FragmentStateReducer(3));
            Ub.e_2.c(viewModel.viewModelScope, null, null, new ScanAndOpenWorkbench(viewModel, items, null), 3);
        }
        return vb.A_2.a;
    }
}
