/*
 * Works as a no-argument callback for the document menu dialog. It takes the shared view model and
 * the dialog's arguments, queues an export of the held items with the flag true for the dialog's
 * document, then closes the dialog.
 */
package app.ui.state;

import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment;
import com.dranovel.docscanner.ui.main.ShareViewModel;

import Jb.Function0;

import Qb.KProperty;

import java.util.List;

import vb.Unit;

public final class ApplyAndDismiss implements Function0 {
    public final DocumentMenuDialogFragment fragment;
    public final List items;

    public ApplyAndDismiss(DocumentMenuDialogFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    public final Object invoke() {
        DocumentMenuDialogFragment.Companion companion = DocumentMenuDialogFragment.companion;
        DocumentMenuDialogFragment f = this.fragment;
        ShareViewModel vm = (ShareViewModel) f.shareViewModelDelegate.getValue();
        KProperty<Object> prop = DocumentMenuDialogFragment.properties[3];
        // The document id comes from the arguments object, read through the property delegate at
        // index 3 of the fragment's property table.
        DocumentMenuDialogFragment.Arguments args = (DocumentMenuDialogFragment.Arguments) f.callbacks.a(f, prop);
        vm.enqueueExport(this.items, true, args.documentId);
        // Dismissing with state loss allowed lets the dialog close even after the fragment's state
        // has been saved.
        f.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
