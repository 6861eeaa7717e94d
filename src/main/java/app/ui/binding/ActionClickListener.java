/*
 * Routes a click to one of six behaviours, chosen by the kind given at construction, and casts the
 * stored target to the type that branch expects. The document-edit and document-menu branches
 * first log an analytics event and then read view-model state. The edit branch passes a
 * SignPageAction for the current page to the view model's g. The menu branch runs an
 * ApplyAndDismiss through MainActivity. The other branches call straight into the target.
 */
package app.ui.binding;

import android.view.View;

import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment;
import com.dranovel.docscanner.ui.documentedit.DocumentEditViewModel;
import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment;
import com.dranovel.docscanner.ui.imageeditor.ImageEditorFragment;
import com.dranovel.docscanner.ui.main.MainActivity;
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment;

import java.util.List;

import app.analytics.Events;
import app.databinding.SignatureEditorBinding;
import app.ui.epoxy.ActionItemModel;
import app.ui.state.ApplyAndDismiss;
import app.ui.state.StateSelectorFunction;

public final class ActionClickListener implements View.OnClickListener {
   /**
    * Values 0 to 4 each pick a branch. Any other value, negatives included, reaches the default
    * branch, which dismisses the target as a dialog.
    */
   public final int kind;
   /**
    * The target is cast only inside onClick, so a target that does not match its kind fails with
    * ClassCastException at click time, not at construction.
    */
   public final Object target;

   public ActionClickListener(Object context, int kind) {
      this.kind = kind;
      this.target = context;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0: {
            DocumentEditFragment fragment = (DocumentEditFragment) this.target;
            Events.DocumentEditEvents.INSTANCE.event("sign").log();
            Integer currentPage = fragment.getCurrentPageIndex();
            // Without a current page, the click only logs the sign event.
            if (currentPage != null) {
               int pageIndex = currentPage;
               DocumentEditViewModel viewModel = fragment.getViewModel();
               // The index is fixed at this point. SignPageAction looks it up again in the state
               // when it runs.
               viewModel.g(new SignPageAction(pageIndex, viewModel));
            }
            return;
         }
         case 1: {
            DocumentMenuDialogFragment fragment = (DocumentMenuDialogFragment) this.target;
            Events.DocumentMenuEvents.INSTANCE.event("saveImages").log();
            List documentPages = (List) C6.b_2.s(fragment.getViewModel(), new StateSelectorFunction(0));
            // A null result from the selector leaves the menu open and does nothing more.
            if (documentPages != null) {
               androidx.fragment.app.s_2 activity = fragment.getActivity();
               MainActivity mainActivity;
               if (activity instanceof MainActivity) {
                  mainActivity = (MainActivity) activity;
               } else {
                  mainActivity = null;
               }
               // Under any host other than MainActivity, the event is logged but nothing runs.
               if (mainActivity != null) {
                  mainActivity.runAction(new ApplyAndDismiss(fragment, documentPages));
               }
            }
            return;
         }
         case 2: {
            Jb.a_2<vb.A_2> action = ((ActionItemModel) this.target).primaryAction;
            if (action != null) {
               action.invoke();
            }
            return;
         }
         case 3: {
            ((ImageEditorFragment) this.target).onCloseClicked();
            return;
         }
         case 4: {
            Events.SignPadEvents.INSTANCE.event("clear").log();
            p2.a_2 binding = ((SignaturePadFragment) this.target).binding;
            Kb.m_2.b(binding);
            ((SignatureEditorBinding) binding).signaturePadView.clear();
            return;
         }
         default: {
            ((androidx.appcompat.app.d_2) this.target).dismiss();
            return;
         }
      }
   }
}
