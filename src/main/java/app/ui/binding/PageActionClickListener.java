/*
 * Executes one of five actions for a clicked view, with actionId picking the branch and the cast
 * applied to the target. The extract branch resolves the current page through the edit view model
 * and a PageAtIndexFunction. It then hands a StartTextExtractionSuspendLambda for that page's id,
 * built on the MainViewModel, to Ub.e_2.c. The card and tile branches forward to optional
 * listeners. The remaining branches dismiss an exit dialog or pick the orange pen colour.
 */
package app.ui.binding;

import android.view.View;

import com.dranovel.docscanner.domain.document.DocumentPage;
import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment;
import com.dranovel.docscanner.ui.main.MainViewModel;
import com.dranovel.docscanner.ui.main.StartTextExtractionSuspendLambda;
import com.dranovel.docscanner.ui.signatureeditor.PenColor;
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment;

import app.analytics.Events;
import app.exitdialog.ExitDialog;
import app.ui.epoxy.ActionCardView;
import app.ui.epoxy.ActionTileView;
import kotlin.reflect.KProperty;

/** Click listener that runs one of several screen actions, chosen by {@code actionId}. */
public final class PageActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public PageActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object obj = this.target;
        switch (this.actionId) {
            case 0:
                KProperty<Object>[] documentEditProperties = DocumentEditFragment.delegatedProperties;
                Events.DocumentEditEvents.instance.buttonEvent("tbbExtract").send();
                DocumentEditFragment documentEditFragment = (DocumentEditFragment) obj;
                Integer pageIndex = documentEditFragment.getCurrentPageIndex();
                // page stays null both when there is no current index and when the lookup yields
                // null, so the single check below covers both cases.
                DocumentPage page = null;
                if (pageIndex != null) {
                    int intValue = pageIndex.intValue();
                    page = (DocumentPage) C6.b_2.s(documentEditFragment.getViewModel(), new PageAtIndexFunction(intValue));
                }
                if (page != null) {
                    // This is the MainViewModel taken from the fragment's mainViewModelLazy
                    // holder, not the edit view model used for the page lookup.
                    MainViewModel mainViewModel = (MainViewModel) documentEditFragment.mainViewModelLazy.getValue();
                    long id = page.getId();
                    // Only the page id goes into the lambda, together with true and null. The
                    // DocumentPage object itself is not passed on.
                    Ub.e_2.c(mainViewModel.b, null, null, new StartTextExtractionSuspendLambda(mainViewModel, id, true, null), 3);
                    return;
                }
                return;
            case 1:
                ActionCardView actionCardView = (ActionCardView) obj;
                View.OnClickListener onClickListener = actionCardView.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(actionCardView);
                    return;
                }
                return;
            case 2:
                ActionTileView actionTileView = (ActionTileView) obj;
                View.OnClickListener onClickListener2 = actionTileView.clickListener;
                if (onClickListener2 != null) {
                    onClickListener2.onClick(actionTileView);
                    return;
                }
                return;
            case 3:
                // Unlike the exit dialog's primary and secondary buttons, this branch runs no
                // callback. It only dismisses the dialog when one exists.
                i.u_2 dialog = ((ExitDialog) obj).dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                KProperty<Object>[] signaturePadProperties = SignaturePadFragment.delegatedProperties;
                Events.SignPadEvents.instance.itemEvent("orange").send();
                ((SignaturePadFragment) obj).getViewModel().selectColor(PenColor.OrangeColor.instance);
                return;
        }
    }
}
