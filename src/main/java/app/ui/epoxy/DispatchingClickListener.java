/*
 * Routes several unrelated clicks through one View.OnClickListener class. The id selects the
 * behavior, and target holds the object it works on, cast to the type that id expects. Ids 0 and 1
 * forward to a listener held by a card view. Id 2 and every other id log an analytics click and
 * then drive a fragment's view model.
 */
package app.ui.epoxy;

import android.view.View;

import app.analytics.Events;
import app.signature.UserSignature;
import app.ui.handlers.SetStateLambda;
import app.util4.ResourceRefM;
import app.workbench.Workbench;
import app.workbench4.WorkbenchTab;
import com.dranovel.docscanner.ui.camera.CameraFragment;
import com.dranovel.docscanner.ui.camera.CameraViewModel;
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment;
import kotlin.reflect.KProperty;

public final class DispatchingClickListener implements View.OnClickListener {
  public final int id;

  /**
   * Must match id; a target of another type fails with ClassCastException in onClick.
   */
  public final Object target;

  public DispatchingClickListener(Object target,
      int id) {
    this.id = id;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (this.id) {
      case 0:
        PageSizeCardView _this = (PageSizeCardView) this.target;
        // Passes the card itself, not the clicked view, to its listener; nothing happens when
        // there is no listener.
        View.OnClickListener onClickListener = _this.onClick;
        if (onClickListener != null) {
          onClickListener.onClick(_this);
        }
        return;
      case 1:
        UserSignatureItemView _this2 = (UserSignatureItemView) this.target;
        UserSignature userSignature = _this2.userSignature;
        // Needs both a signature and a listener; if either is missing, the click is dropped.
        if (userSignature != null) {
          UserSignatureItemView.UserSignatureItemListener userSignatureItemListener = _this2.eventListener;
          if (userSignatureItemListener != null) {
            userSignatureItemListener.onClick(userSignature);
          }
        }
        return;
      case 2:
        WorkbenchFragment workbenchFragment = (WorkbenchFragment) this.target;
        KProperty<Object>[] kPropertyArr = WorkbenchFragment.delegatedProperties;
        // Logged before the state change.
        Events.WorkbenchEvents.tracker.click("crop").log();
        J2.P_2 viewModel = workbenchFragment.getViewModel17();
        WorkbenchTab workbenchTab = WorkbenchTab.Crop;
        // Hands f a SetStateLambda that carries the Crop tab.
        viewModel.f(new SetStateLambda(workbenchTab, 1));
        return;
      // Any id other than 0, 1 or 2 lands here and expects a CameraFragment target.
      default:
        CameraFragment cameraFragment = (CameraFragment) this.target;
        KProperty<Object>[] kPropertyArr2 = CameraFragment.delegatedProperties;
        Events.CameraEvents.tracker.click("finish").log();
        CameraViewModel viewModel2 = cameraFragment.getViewModel2();
        Wb.x_2 channel = viewModel2.workbenchChannel;
        Workbench workbench = viewModel2.workbenchItem;
        // A null workbench, or one with zero items, counts as empty; for example, itemCount() of 0
        // sends ShowError to p instead of Dismiss.
        if (workbench != null && workbench.itemCount() > 0) {
          channel.p(CameraViewModel.ViewEffect.Dismiss.INSTANCE);
          return;
        } else {
          channel.p(new CameraViewModel.ViewEffect.ShowError(ResourceRefM.INSTANCE));
          return;
        }
    }
  }
}
