/*
 * After a dialog closes, may show a follow-up dialog whose confirm button enables the reminder. It
 * reads two values from the fragment's view model state. It goes on only when reminders are off,
 * the current streak is exactly 1 and the fragment still has a context. Then it inflates a layout,
 * checks four required child views and builds a Material alert dialog: cancel just dismisses it,
 * and confirm goes through DismissClickListener. A missing view aborts with a NullPointerException
 * that names that view's resource.
 */
package ui.checkin;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

import com.airbnb.mvrx.ViewModelStateContainerKt;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.dranovel.docscanner.ui.checkin.CheckInFragment;


public final class CheckInDismissListener implements DialogInterface.OnDismissListener {
   public final CheckInFragment fragment;

   public CheckInDismissListener(CheckInFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      CheckInFragment fragment = this.fragment;
      // withState passes the view model's current state to the lambda and returns its result.
      // Going by the code, suppressed is true when reminders are already enabled, and that skips
      // the prompt.
      boolean suppressed = ViewModelStateContainerKt.withState(fragment.getViewModel(), state -> state.getReminderEnabled());
      // Only a streak of exactly 1 qualifies: a streak of 0 or 2 skips the prompt.
      boolean eligible = ViewModelStateContainerKt.withState(fragment.getViewModel(), state -> state.getCheckInStatus().getCurrentStreak() == 1);
      if (!suppressed && eligible) {
         Context context = fragment.getContext();
         // A fragment without a context gets no dialog, and the listener just returns.
         if (context != null) {
            // The layout is inflated with a null root and attachToRoot false because the dialog
            // builder attaches it. The root is then cast to FrameLayout.
            View view = fragment.getLayoutInflater().inflate(2131558473, null, false);
            FrameLayout layout = (FrameLayout) view;
            // Id of the first required view that is missing from the layout
            int missingId = 2131362240;
            // The lookups run in a fixed order, and missingId moves ahead before each one, so on
            // failure it names exactly the view that was absent. For example, a missing cancel
            // button leaves missingId at the second id when control falls through to the throw.
            View confirmButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362240);
            if (confirmButton != null) {
               missingId = 2131362386;
               View cancelButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362386);
               if (cancelButton != null) {
                  missingId = 2131362397;
                  // The LinearLayout and TextView are only checked for presence and are not used
                  // otherwise.
                  if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362397) != null) {
                     missingId = 2131362963;
                     if ((TextView) ViewBindings.findChildViewById(view, 2131362963) != null) {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, 0);
                        builder.setView(layout);
                        AlertDialog dialog = builder.create();
                        // Both button listeners are attached after create() because they capture
                        // the created dialog.
                        cancelButton.setOnClickListener(v -> dialog.dismiss());
                        confirmButton.setOnClickListener(new DismissClickListener(fragment, dialog));
                        Window window = dialog.getWindow();
                        if (window != null) {
                           // Guarded because getWindow may return null. A dim amount of 0.1 keeps
                           // the background only lightly dimmed.
                           window.setDimAmount(0.1F);
                        }
                        dialog.show();
                        // Returning here skips the throw below, which runs only when one of the
                        // nested checks fails.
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
