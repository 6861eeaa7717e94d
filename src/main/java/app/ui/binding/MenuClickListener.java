/*
 * Dispatches a click by the constructor's kind to one of six behaviours and casts the target to
 * what that branch expects. The document branches log an analytics event. One then passes a
 * RenameOrRemovePageAction for the current page to the edit view model; the other runs an
 * ApplyWithoutFlagAndDismiss through MainActivity. The purchasing branch starts a billing flow and
 * shows a toast if it cannot start. Another branch forwards the click to an item view's own
 * listener, and another navigates back. The default branch replays an undone signature stroke
 * group onto the pad's canvas.
 */
package app.ui.binding;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Toast;

import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment;
import com.dranovel.docscanner.ui.documentedit.DocumentEditViewModel;
import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment;
import com.dranovel.docscanner.ui.main.MainActivity;
import com.dranovel.docscanner.ui.purchasing.PurchasingActivity;
import com.dranovel.docscanner.ui.purchasing.PurchasingViewModel;
import com.dranovel.docscanner.ui.redeemcode.RedeemCodeFragment;
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment;
import com.dranovel.docscanner.ui.signatureeditor.signaturepadview.SignaturePadView;

import app.analytics.Events;
import app.databinding.SignatureEditorBinding;
import app.premium.PremiumUpgradeManager;
import app.purchasing.PremiumUpgradeHolder;
import app.stroke.BezierStroke;
import app.ui.NavControllerExtensionsKt;
import app.ui.epoxy.ImageSelectionItemView;
import app.ui.state.ApplyWithoutFlagAndDismiss;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class MenuClickListener implements View.OnClickListener {
   /**
    * Values 0 to 4 each pick a branch. Any other value runs the redo branch.
    */
   public final int kind;
   public final Object target;

   public MenuClickListener(Object context, int kind) {
      this.kind = kind;
      this.target = context;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0: {
            DocumentEditFragment fragment = (DocumentEditFragment) this.target;
            Events.DocumentEditEvents.INSTANCE.event("filter").log();
            Integer currentPage = fragment.getCurrentPageIndex();
            // With no current page, the click only logs the filter event.
            if (currentPage != null) {
               int pageIndex = currentPage;
               DocumentEditViewModel viewModel = fragment.getViewModel();
               // RenameOrRemovePageAction reads the page list again when it runs and changes
               // nothing while an image is processing.
               viewModel.g(new RenameOrRemovePageAction(pageIndex, viewModel));
            }
            return;
         }
         case 1: {
            DocumentMenuDialogFragment fragment = (DocumentMenuDialogFragment) this.target;
            Events.DocumentMenuEvents.INSTANCE.event("savePdf").log();
            List documentPages = (List) C6.b_2.s(fragment.getViewModel(), new SetupActionFunction(1));
            // A null page list from the selector means nothing is run.
            if (documentPages != null) {
               androidx.fragment.app.s_2 activity = fragment.getActivity();
               MainActivity mainActivity;
               if (activity instanceof MainActivity) {
                  mainActivity = (MainActivity) activity;
               } else {
                  mainActivity = null;
               }
               if (mainActivity != null) {
                  // Only MainActivity runs the action. Under any other host, the click just logs.
                  mainActivity.runAction(new ApplyWithoutFlagAndDismiss(fragment, documentPages));
               }
            }
            return;
         }
         case 2: {
            ImageSelectionItemView itemView = (ImageSelectionItemView) this.target;
            View.OnClickListener listener = itemView.clickListener;
            if (listener != null) {
               // The item view itself is passed on, not the view this listener received, so the
               // stored listener always sees the item view as its source.
               listener.onClick(itemView);
            }
            return;
         }
         case 3: {
            PurchasingActivity activity = (PurchasingActivity) this.target;
            PurchasingViewModel viewModel = activity.getViewModel();
            // An existing purchase switches the product from premium_base to premium.
            boolean hasPurchase = viewModel.existingPurchase != null;
            String source = viewModel.source;
            if (source == null) {
               source = "unknown";
            }
            PremiumUpgradeHolder upgradeHolder = viewModel.upgradeHolder;
            PremiumUpgradeManager upgradeManager = upgradeHolder.upgradeManager;
            // For example, an existing purchase with a null source launches premium with source
            // unknown, and no purchase launches premium_base.
            String productId = hasPurchase ? "premium" : "premium_base";
            // A false result shows a short toast with a fixed string resource. A true result shows
            // nothing here.
            if (!upgradeManager.billing.launchPurchase(activity, productId, source)) {
               Toast.makeText(activity, 2131952290, 0).show();
            }
            return;
         }
         case 4: {
            NavControllerExtensionsKt.navigateBack((RedeemCodeFragment) this.target);
            return;
         }
         default: {
            Events.SignPadEvents.INSTANCE.event("redo").log();
            p2.a_2 binding = ((SignaturePadFragment) this.target).binding;
            Kb.m_2.b(binding);
            SignaturePadView padView = ((SignatureEditorBinding) binding).signaturePadView;
            LinkedList<ArrayList<BezierStroke>> redoStack = padView.redoStack;
            // With an empty redo stack, redo does nothing apart from the logged event.
            if (!redoStack.isEmpty()) {
               // Move the last undone stroke group back and redraw everything.
               ArrayList<BezierStroke> strokes = redoStack.pollLast();
               LinkedList<ArrayList<BezierStroke>> undoStack = padView.undoStack;
               if (strokes != null) {
                  // The group goes to the end of the undo stack. With redo [A, B] and undo [C],
                  // one redo leaves redo [A] and undo [C, B].
                  undoStack.add(strokes);
               }
               SignaturePadView.Listener listener = padView.listener;
               if (listener != null) {
                  // The listener and onStrokesChanged are both notified before any redraw, even
                  // when there is no canvas to draw on.
                  listener.onChanged();
               }
               padView.onStrokesChanged();
               Canvas canvas = padView.canvas;
               if (canvas != null) {
                  // Color 0 with mode CLEAR wipes every pixel to transparent, so the redraw starts
                  // empty rather than painting over old strokes.
                  canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                  // Groups are replayed oldest first, with the strokes inside each group in order,
                  // so in the example above C is drawn before B.
                  for (ArrayList<BezierStroke> group : undoStack) {
                     for (BezierStroke stroke : group) {
                        padView.drawStroke(canvas, stroke.from, stroke.to, stroke.width, stroke.color);
                     }
                  }
                  // postInvalidate asks the view to redraw from the updated canvas and may be
                  // called off the UI thread.
                  padView.postInvalidate();
               }
            }
            return;
         }
      }
   }
}
