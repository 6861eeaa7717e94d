/*
 * Handles a dialog button press. It builds a document entity id from the menu dialog's arguments
 * and asks a use case for a folder path for that id. It then hands a folder state update carrying
 * that path to the main view model.
 */
package app.ui.state;

import B.GetDocumentUseCase;

import app.document.ui.EntityType;

import app.main.navigation.FolderStateUpdate;

import android.content.DialogInterface;

import com.dranovel.docscanner.domain.document.EntityId;
import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment;
import com.dranovel.docscanner.ui.main.MainViewModel;

import Qb.KProperty;

import java.util.List;

public final class DeleteDocumentListener implements DialogInterface.OnClickListener {
    public final DocumentMenuDialogFragment fragment;

    public DeleteDocumentListener(DocumentMenuDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Neither the dialog nor the pressed button is looked at, so every click reaching this
     * listener sends the same update.
     */
    public final void onClick(DialogInterface dialog, int which) {
        DocumentMenuDialogFragment.Companion companion = DocumentMenuDialogFragment.companion;
        DocumentMenuDialogFragment f = this.fragment;
        f.getClass();
        KProperty<Object> prop = DocumentMenuDialogFragment.properties[3];
        DocumentMenuDialogFragment.Arguments args = (DocumentMenuDialogFragment.Arguments) f.callbacks.a(f, prop);
        EntityId id = new EntityId(EntityType.Document, args.documentId);
        MainViewModel mainVm = (MainViewModel) f.mainViewModelDelegate.getValue();
        List folderPath = GetDocumentUseCase.r(id);
        mainVm.getClass();
        mainVm.g(new FolderStateUpdate(mainVm, folderPath));
    }
}
