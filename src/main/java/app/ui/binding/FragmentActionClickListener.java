/*
 * Turns a click into one of six actions on the object passed as the target, with the integer
 * actionId picking the branch and deciding the cast. Fragment branches log an analytics button
 * event and then open a menu, navigate to the signature pad, or hand a FinishStateAction to the
 * workbench view model. The exit dialog branch runs an optional secondary action and then
 * dismisses. Every unmatched actionId runs the workbench finish branch.
 */
package app.ui.binding;

import android.view.View;

import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment;
import com.dranovel.docscanner.ui.folderrenamedialog.FolderRenameDialogFragment;
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions;
import com.dranovel.docscanner.ui.signatureeditor.ActionSignatureEditorToSignaturePadDirections;
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorFragment;
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment;
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment;

import app.analytics.Events;
import app.exitdialog.ExitDialog;
import app.ui.NavControllerExtensionsKt;
import app.ui.epoxy.ItemCallback;
import app.workbench.FinishStateAction;
import kotlin.reflect.KProperty;

/** Click listener that runs one of several screen actions, chosen by {@code actionId}. */
public final class FragmentActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 have their own case. Value 5, or any other value, treats the target as a
     * WorkbenchFragment.
     */
    public final int actionId;
    public final Object target;

    public FragmentActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object obj = this.target;
        switch (this.actionId) {
            case 0:
                KProperty<Object>[] documentEditProperties = DocumentEditFragment.delegatedProperties;
                Events.DocumentEditEvents.instance.buttonEvent("tbbMore").send();
                ((DocumentEditFragment) obj).showMoreMenu();
                return;
            case 1:
                ExitDialog exitDialog = (ExitDialog) obj;
                ItemCallback secondaryAction = exitDialog.secondaryAction;
                // The secondary action is optional, and the dialog is dismissed whether or not it
                // ran. A null dialog just ends the click.
                if (secondaryAction != null) {
                    secondaryAction.invoke();
                }
                i.u_2 dialog = exitDialog.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 2:
                FolderRenameDialogFragment.Companion renameCompanion = FolderRenameDialogFragment.Companion;
                ((FolderRenameDialogFragment) obj).dismissAllowingStateLoss();
                return;
            case 3:
                com.vungle.ads.v_2.c((com.vungle.ads.v_2) obj, v);
                return;
            case 4:
                KProperty<Object>[] signatureEditorProperties = SignatureEditorFragment.delegatedProperties;
                Events.SignEditorEvents.instance.buttonEvent("addSign").send();
                SignatureEditorFragment signatureEditorFragment = (SignatureEditorFragment) obj;
                // The same SharedAxis options are applied to the editor fragment before
                // navigating. They also travel inside the pad's Arguments, together with the
                // string signatureEditor_padResult.
                TransitionOptions.SharedAxis sharedAxis = new TransitionOptions.SharedAxis(1, false);
                sharedAxis.applyTo(signatureEditorFragment);
                SignaturePadFragment.Arguments arguments = new SignaturePadFragment.Arguments(sharedAxis, "signatureEditor_padResult");
                NavControllerExtensionsKt.navigateSafe(signatureEditorFragment, new ActionSignatureEditorToSignaturePadDirections(arguments));
                return;
            default:
                KProperty<Object>[] workbenchProperties = WorkbenchFragment.delegatedProperties;
                Events.WorkbenchEvents.instance.buttonEvent("finish").send();
                J2.P_2 viewModel = ((WorkbenchFragment) obj).getViewModel();
                // After the finish event is logged, the view model's g method receives a
                // FinishStateAction built with the view model and 1.
                viewModel.g(new FinishStateAction(viewModel, 1));
                return;
        }
    }
}
