package ui.checkin;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.dranovel.docscanner.ui.checkin.CheckInFragment;

import kotlin.reflect.KProperty;
import app.ui.binding.DocumentActionClickListener;
import app.ui.binding.IndexLookupLambda;
import app.ui.binding.InsetLambda;

/**
 * When the no-reward check-in dialog is dismissed, this may show a follow-up prompt with confirm
 * and cancel buttons.
 */
public final class CheckInDismissListener implements DialogInterface.OnDismissListener {
   public final CheckInFragment fragment;

   public CheckInDismissListener(CheckInFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      KProperty<Object>[] properties = CheckInFragment.delegatedProperties;
      CheckInFragment fragment = this.fragment;
      boolean suppressed = (Boolean) C6.b_2.s(fragment.getViewModel(), new IndexLookupLambda(7));
      boolean eligible = (Boolean) C6.b_2.s(fragment.getViewModel(), new InsetLambda(4));
      // The prompt appears only when the first view-model lookup is false and the second is true.
      // Otherwise dismissal does nothing more.
      if (!suppressed && eligible) {
         Context context = fragment.getContext();
         if (context != null) {
            View view = fragment.getLayoutInflater().inflate(2131558473, null, false);
            FrameLayout layout = (FrameLayout) view;
            // Id of the first required view that is missing from the layout
            int missingId = 2131362240;
            View confirmButton = (MaterialButton) p2.b_2.a(2131362240, view);
            if (confirmButton != null) {
               // Each id is set before its view is looked up, so a failed lookup leaves that id
               // for the exception.
               missingId = 2131362386;
               View cancelButton = (MaterialButton) p2.b_2.a(2131362386, view);
               if (cancelButton != null) {
                  missingId = 2131362397;
                  if ((LinearLayout) p2.b_2.a(2131362397, view) != null) {
                     missingId = 2131362963;
                     if ((TextView) p2.b_2.a(2131362963, view) != null) {
                        J4.b_2 builder = new J4.b_2(context, 0);
                        builder.a.p = layout;
                        androidx.appcompat.app.d_2 dialog = builder.a();
                        // Cancel only closes the prompt. Confirm also calls back into the
                        // fragment.
                        cancelButton.setOnClickListener(new DocumentActionClickListener(dialog, 7));
                        confirmButton.setOnClickListener(new DismissClickListener(fragment, dialog));
                        Window window = dialog.getWindow();
                        if (window != null) {
                           window.setDimAmount(0.1F);
                        }
                        dialog.show();
                        return;
                     }
                  }
               }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
      }
   }
}
