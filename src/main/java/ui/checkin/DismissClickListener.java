package ui.checkin;

import android.view.View;

import com.dranovel.docscanner.ui.checkin.CheckInFragment;

import kotlin.reflect.KProperty;

/**
 * Confirm handler for the follow-up prompt. The fragment is notified first, while the dialog is
 * still showing.
 */
public final class DismissClickListener implements View.OnClickListener {
   public final CheckInFragment fragment;
   public final androidx.appcompat.app.d_2 dialog;

   public DismissClickListener(CheckInFragment fragment, androidx.appcompat.app.d_2 dialog) {
      this.fragment = fragment;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      KProperty<Object>[] properties = CheckInFragment.delegatedProperties;
      this.fragment.onConfirmClick();
      this.dialog.dismiss();
   }
}
