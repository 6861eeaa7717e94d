/*
 * Carries out one of seven actions for a click, with actionId choosing the branch and the target
 * cast to match. The actions include passing a ShareTextCoroutine for the current page to
 * Ub.e_2.c, forwarding a header click, and running the exit dialog's primary action. Others open
 * purchasing for the home special offer, rotate an image left, and handle the workbench
 * keep-scanning button. Each fragment branch sends its analytics event before acting. The
 * keep-scanning default either shows a confirmation or navigates up, depending on a navigation
 * argument.
 */
package app.ui.binding;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment;
import com.dranovel.docscanner.ui.documentedit.DocumentEditViewModel;
import com.dranovel.docscanner.ui.documentedit.ShareTextCoroutine;
import com.dranovel.docscanner.ui.home.HomeFragment;
import com.dranovel.docscanner.ui.imageeditor.ImageEditorFragment;
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment;

import app.analytics.Events;
import app.documentsui.ActionProvider;
import app.exitdialog.ExitCallback;
import app.exitdialog.ExitDialog;
import app.features.AlertDialogsKt;
import app.features.PurchasingLauncherKt;
import app.imageeditor.RotateLeftRef;
import app.ui.NavControllerExtensionsKt;
import app.ui.epoxy.ActionHeaderView;
import kotlin.reflect.KProperty;

/** Click listener that runs one of several screen actions, chosen by {@code actionId}. */
public final class ShareActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public ShareActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object obj = this.target;
        switch (this.actionId) {
            case 0:
                KProperty<Object>[] documentEditProperties = DocumentEditFragment.delegatedProperties;
                Events.DocumentEditEvents.instance.buttonEvent("tbbShare").send();
                DocumentEditFragment documentEditFragment = (DocumentEditFragment) obj;
                Integer pageIndex = documentEditFragment.getCurrentPageIndex();
                // Without a current page index nothing runs, though the tbbShare event has already
                // been logged.
                if (pageIndex != null) {
                    int intValue = pageIndex.intValue();
                    DocumentEditViewModel viewModel = documentEditFragment.getViewModel();
                    Ub.e_2.c(viewModel.b, null, null, new ShareTextCoroutine(viewModel, intValue, null), 3);
                    return;
                }
                return;
            case 1:
                ActionHeaderView actionHeaderView = (ActionHeaderView) obj;
                View.OnClickListener onClickListener = actionHeaderView.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(actionHeaderView);
                    return;
                }
                return;
            case 2:
                ExitDialog exitDialog = (ExitDialog) obj;
                ExitCallback primaryAction = exitDialog.primaryAction;
                // The primary action runs before the dialog is dismissed, and the dismissal still
                // happens when no primary action is set.
                if (primaryAction != null) {
                    primaryAction.invoke();
                }
                i.u_2 dialog = exitDialog.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 3:
                KProperty<Object>[] homeProperties = HomeFragment.delegatedProperties;
                Events.HomeEvents.instance.itemEvent("special_offer").send();
                HomeFragment homeFragment = (HomeFragment) obj;
                FragmentActivity activity = homeFragment.requireActivity();
                // Calls launchPurchasing on the hosting activity rather than the fragment, passing
                // the tag home_special_offer with false and 28.
                PurchasingLauncherKt.launchPurchasing(activity, "home_special_offer", false, 28);
                return;
            case 4:
                KProperty<Object>[] imageEditorProperties = ImageEditorFragment.delegatedProperties;
                Events.ImageEditorEvents.instance.buttonEvent("rotateLeft").send();
                ImageEditorFragment imageEditorFragment = (ImageEditorFragment) obj;
                // applyCommand receives the shared RotateLeftRef instance, so no new command
                // object is made per click.
                imageEditorFragment.applyCommand(RotateLeftRef.instance);
                return;
            case 5:
                com.vungle.ads.v_2.d((com.vungle.ads.v_2) obj, v);
                return;
            default:
                KProperty<Object>[] workbenchProperties = WorkbenchFragment.delegatedProperties;
                Events.WorkbenchEvents.instance.buttonEvent("keepScanning").send();
                WorkbenchFragment workbenchFragment = (WorkbenchFragment) obj;
                // When confirmDiscard is set in the nav arguments, the fragment does not navigate
                // here. Instead it shows a confirm dialog that is given an ActionProvider holding
                // the fragment and 6. Otherwise it navigates up straight away.
                if (workbenchFragment.getNavArgs().confirmDiscard) {
                    FragmentActivity workbenchActivity = workbenchFragment.requireActivity();
                    AlertDialogsKt.showConfirmDialog(workbenchActivity, new ActionProvider(workbenchFragment, 6));
                    return;
                }
                NavControllerExtensionsKt.navigateUpSafe(workbenchFragment);
                return;
        }
    }
}
