/*
 * Routes view clicks on several screens by kind. Kind 0 is the folder screen's back control, which
 * either updates view model state or navigates up depending on a state query; kinds 2 and 3 handle
 * search back navigation and choosing the red signature colour; any other kind dismisses the
 * add-pages dialog.
 */
package app.folder.callbacks;

import android.view.View;

import app.analytics.Events;
import app.ui.NavControllerExtensionsKt;
import app.ui.binding.SetupActionFunction;
import app.ui.handlers.StateSelector;
import com.dranovel.docscanner.ui.addpagesdialog.AddPagesDialogFragment;
import com.dranovel.docscanner.ui.folder.FolderFragment;
import com.dranovel.docscanner.ui.search.SearchFragment;
import com.dranovel.docscanner.ui.signatureeditor.SignatureColor;
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment;
import kotlin.reflect.KProperty;
import shared.PointMath;

public final class ViewClickListener implements View.OnClickListener {

  public final int kind;

  public final Object target;

  public ViewClickListener(Object obj, int i) {
    this.kind = i;
    this.target = obj;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        FolderFragment fragment = (FolderFragment) this.target;
        KProperty<Object>[] properties = FolderFragment.delegatedProperties;
        // When the state query reports true, the click only updates state and the screen stays;
        // otherwise it navigates up.
        if (((Boolean) PointMath.withState(fragment.getViewModel(), new StateSelector(2))).booleanValue()) {
          fragment.getViewModel().updateState(new SetupActionFunction(3));
          return;
        } else {
          NavControllerExtensionsKt.navigateUpSafe(fragment);
          return;
        }
      case 1:
        // Forwards the click and its view to an ad SDK helper.
        com.applovin.impl.mediation.debugger.ui.testmode.a_2.a(
            (com.applovin.impl.mediation.debugger.ui.testmode.a_2) this.target, view);
        return;
      case 2:
        SearchFragment searchFragment = (SearchFragment) this.target;
        KProperty<Object>[] searchProperties = SearchFragment.properties;
        NavControllerExtensionsKt.navigateUpSafe(searchFragment);
        return;
      case 3:
        SignaturePadFragment signaturePadFragment = (SignaturePadFragment) this.target;
        KProperty<Object>[] signatureProperties = SignaturePadFragment.properties;
        // The analytics event is sent before the colour changes, so it is logged even if setColor
        // throws.
        Events.SignaturePadEvents.INSTANCE.select("red").send();
        signaturePadFragment.getViewModel().setColor(SignatureColor.RedColor.instance);
        return;
      default:
        AddPagesDialogFragment addPagesDialogFragment = (AddPagesDialogFragment) this.target;
        AddPagesDialogFragment.Companion companion = AddPagesDialogFragment.Companion;
        // Dismissal is allowed after saved state, so closing the dialog at that point does not
        // throw.
        addPagesDialogFragment.dismissAllowingStateLoss();
        return;
    }
  }
}
