/*
 * Dialog click handler that ignores which button was pressed. It first hands a StateResetReducer
 * to the documents view model, then hands the main view model a FolderStateUpdate that carries the
 * folders list given at construction.
 */
package app.documentsui;

import android.content.DialogInterface;

import com.dranovel.docscanner.ui.documents.DocumentsFragment;
import com.dranovel.docscanner.ui.main.MainViewModel;

import app.main.navigation.FolderStateUpdate;
import java.util.List;

import Qb.KProperty;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DocumentsFragment fragment;

    /**
     * Kept as given and passed on unchanged to FolderStateUpdate in onClick.
     */
    public final List folders;

    public DeleteConfirmListener(DocumentsFragment documentsFragment, List list) {
        this.fragment = documentsFragment;
        this.folders = list;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        KProperty[] properties = DocumentsFragment.delegatedProperties;
        fragment.getViewModel6().f(new StateResetReducer(0));
        MainViewModel mainViewModel = (MainViewModel) fragment.mainViewModel.getValue();
        mainViewModel.g(new FolderStateUpdate(mainViewModel, folders));
    }
}
