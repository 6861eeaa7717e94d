/*
 * Click handler for the reminder prompt's confirm button: it asks the fragment to enable the
 * reminder, then dismisses the dialog.
 */
package ui.checkin;

import android.view.View;

import com.dranovel.docscanner.ui.checkin.CheckInFragment;


public final class DismissClickListener implements View.OnClickListener {
   public final CheckInFragment fragment;
   public final androidx.appcompat.app.AlertDialog dialog;

   public DismissClickListener(CheckInFragment fragment, androidx.appcompat.app.AlertDialog dialog) {
      this.fragment = fragment;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // Enabling runs first, so the reminder is requested before the dialog closes and fires its
      // own dismiss handling.
      this.fragment.enableReminder();
      this.dialog.dismiss();
   }
}
