/*
 * Performs one of five actions on a click, selected by actionId. The actions are navigating up
 * from the document edit or about screen, opening a clicked document item through its listener,
 * confirming a folder rename, and handing a SignatureEditorStateUpdater to the signature editor
 * view model after logging the save event. Values other than 0 to 3 all go to the about-screen
 * default.
 */
package app.ui.binding;

import android.view.View;

import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.ui.about.AboutFragment;
import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment;
import com.dranovel.docscanner.ui.folderrenamedialog.FolderRenameDialogFragment;
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorFragment;

import app.analytics.Events;
import app.signature.editor.SignatureEditorStateUpdater;
import app.ui.NavControllerExtensionsKt;
import app.ui.epoxy.DocumentItemView;
import kotlin.reflect.KProperty;

/** Click listener that runs one of several screen actions, chosen by {@code actionId}. */
public final class SaveActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public SaveActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object obj = this.target;
        switch (this.actionId) {
            case 0:
                KProperty<Object>[] documentEditProperties = DocumentEditFragment.delegatedProperties;
                // Uses the same navigateUpSafe call as the default branch; only the target type
                // differs.
                NavControllerExtensionsKt.navigateUpSafe((DocumentEditFragment) obj);
                return;
            case 1:
                DocumentItemView documentItemView = (DocumentItemView) obj;
                Document document = documentItemView.document;
                // Calls onItemClick, whereas CheckInActionClickListener's case 1 calls
                // onItemActionClick on the same listener type. Both require a non-null document
                // and a non-null listener.
                if (document != null) {
                    DocumentItemView.DocumentItemListener documentItemListener = documentItemView.listener;
                    if (documentItemListener != null) {
                        documentItemListener.onItemClick(document);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                FolderRenameDialogFragment.Companion renameCompanion = FolderRenameDialogFragment.Companion;
                ((FolderRenameDialogFragment) obj).confirmRename();
                return;
            case 3:
                KProperty<Object>[] signatureEditorProperties = SignatureEditorFragment.delegatedProperties;
                Events.SignEditorEvents.instance.buttonEvent("save").send();
                J2.P_2 viewModel = ((SignatureEditorFragment) obj).getViewModel();
                // The save event is sent before the view model's g method receives a
                // SignatureEditorStateUpdater built with 0.
                viewModel.g(new SignatureEditorStateUpdater(viewModel, 0));
                return;
            default:
                KProperty<Object>[] aboutProperties = AboutFragment.delegatedProperties;
                NavControllerExtensionsKt.navigateUpSafe((AboutFragment) obj);
                return;
        }
    }
}
