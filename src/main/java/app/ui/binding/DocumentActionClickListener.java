/*
 * Dispatches a click to one of eight actions on the fragment, dialog or item view held as the
 * target, selected by the constructor's integer. Several branches send an analytics event before
 * acting. The copy branch reads the current page index and proceeds only when one exists. The
 * delete branch closes the document menu and then builds a follow-up with two buttons. The
 * item-view branches pass the click on to an optional listener. Values outside 0 to 6 all take the
 * default branch.
 */
package app.ui.binding;

import android.view.View;

import com.dranovel.docscanner.ui.checkin.CheckInFragment;
import com.dranovel.docscanner.ui.documentedit.CopyPageToClipboard;
import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment;
import com.dranovel.docscanner.ui.documentedit.DocumentEditViewModel;
import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment;
import com.dranovel.docscanner.ui.settings.DefaultPageSizePreferenceDialogFragment;
import com.dranovel.docscanner.ui.signatureeditor.PenColor;
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment;
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment;

import app.ui.state.DeleteDocumentListener;
import app.ui.state.NoOpClickListener;
import app.analytics.Events;
import app.folder.callbacks.StateActionHandler;
import app.ui.epoxy.ActionButtonHolder;
import app.ui.epoxy.ActionRowView;
import kotlin.reflect.KProperty;

/** Click listener that runs one of several screen actions, chosen by {@code actionId}. */
public final class DocumentActionClickListener implements View.OnClickListener {
    /**
     * Case label for onClick. The default branch casts the target to androidx.appcompat.app.d_2
     * and calls dismiss on it, so any unmatched value needs a target of that type.
     */
    public final int actionId;
    public final Object target;

    public DocumentActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object obj = this.target;
        switch (this.actionId) {
            case 0:
                KProperty<Object>[] documentEditProperties = DocumentEditFragment.delegatedProperties;
                Events.DocumentEditEvents.instance.buttonEvent("tbbCopy").send();
                DocumentEditFragment documentEditFragment = (DocumentEditFragment) obj;
                Integer pageIndex = documentEditFragment.getCurrentPageIndex();
                // A null index ends the click without touching the view model or Ub.e_2.c,
                // although the tbbCopy event has already been sent.
                if (pageIndex != null) {
                    int intValue = pageIndex.intValue();
                    DocumentEditViewModel viewModel = documentEditFragment.getViewModel();
                    Ub.e_2.c(viewModel.b, null, null, new CopyPageToClipboard(viewModel, intValue, null), 3);
                    return;
                }
                return;
            case 1:
                DocumentMenuDialogFragment.Companion menuCompanion = DocumentMenuDialogFragment.companion;
                Events.DocumentMenuEvents.instance.buttonEvent("delete").send();
                DocumentMenuDialogFragment documentMenuDialogFragment = (DocumentMenuDialogFragment) obj;
                // The menu is dismissed before the J4.b_2 object is built and its a() result
                // shown. The delete itself is left to DeleteDocumentListener, which receives the
                // menu fragment.
                documentMenuDialogFragment.dismissAllowingStateLoss();
                J4.b_2 builder = new J4.b_2(documentMenuDialogFragment.requireContext(), 2132017472);
                builder.f(2131951720);
                builder.g(2131951719);
                builder.c(2131951982, new DeleteDocumentListener(documentMenuDialogFragment));
                // The second button gets a NoOpClickListener, so choosing it deletes nothing.
                builder.b(2131951974, new NoOpClickListener());
                builder.a().show();
                return;
            case 2:
                ActionRowView actionRowView = (ActionRowView) obj;
                View.OnClickListener onClickListener = actionRowView.clickListener;
                if (onClickListener != null) {
                    // Passes the row view itself, not the clicked view v, to the stored listener.
                    // Case 3 below passes v instead.
                    onClickListener.onClick(actionRowView);
                    return;
                }
                return;
            case 3:
                View.OnClickListener onClickListener2 = ((ActionButtonHolder) obj).clickListener;
                if (onClickListener2 != null) {
                    onClickListener2.onClick(v);
                    return;
                }
                return;
            case 4:
                ((DefaultPageSizePreferenceDialogFragment) obj).dismissAllowingStateLoss();
                return;
            case 5:
                KProperty<Object>[] signaturePadProperties = SignaturePadFragment.delegatedProperties;
                // The gray event is logged before selectColor receives the shared
                // PenColor.GrayColor instance.
                Events.SignPadEvents.instance.itemEvent("gray").send();
                ((SignaturePadFragment) obj).getViewModel().selectColor(PenColor.GrayColor.instance);
                return;
            case 6:
                KProperty<Object>[] workbenchProperties = WorkbenchFragment.delegatedProperties;
                J2.P_2 workbenchViewModel = ((WorkbenchFragment) obj).getViewModel();
                // Hands a StateActionHandler built with the view model and 2 to its g method.
                // MultiActionClickListener's default branch hands a MultiActionLambda to the same
                // method.
                workbenchViewModel.g(new StateActionHandler(workbenchViewModel, 2));
                return;
            default:
                KProperty<Object>[] checkInProperties = CheckInFragment.delegatedProperties;
                ((androidx.appcompat.app.d_2) obj).dismiss();
                return;
        }
    }
}
