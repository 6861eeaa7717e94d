/*
 * Works as a no-argument callback for the document menu dialog. It queues an export of the held
 * items for the dialog's document with the flag false, then closes the dialog.
 */
package app.ui.state;

import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment;
import com.dranovel.docscanner.ui.main.ShareViewModel;

import Jb.Function0;

import Qb.KProperty;

import java.util.List;

import vb.Unit;

public final class ApplyWithoutFlagAndDismiss implements Function0 {
    public final DocumentMenuDialogFragment fragment;
    public final List items;

    public ApplyWithoutFlagAndDismiss(DocumentMenuDialogFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    public final Object invoke() {
        DocumentMenuDialogFragment.Companion companion = DocumentMenuDialogFragment.companion;
        DocumentMenuDialogFragment f = this.fragment;
        ShareViewModel vm = (ShareViewModel) f.shareViewModelDelegate.getValue();
        KProperty<Object> prop = DocumentMenuDialogFragment.properties[3];
        DocumentMenuDialogFragment.Arguments args = (DocumentMenuDialogFragment.Arguments) f.callbacks.a(f, prop);
        // This false argument is the only place where this callback differs from the one that
        // passes true. The view model lookup, argument read and dismissal are the same in both.
        vm.enqueueExport(this.items, false, args.documentId);
        f.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
