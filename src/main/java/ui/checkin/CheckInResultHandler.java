/*
 * Reacts to a check-in result by logging it, sending analytics events and showing one of two
 * dialogs. It sends a checkedIn event with the current streak on every call. When a reward was
 * claimed it also sends a rewarded event, starts the confetti through the view model and shows a
 * reward dialog with a formatted message. Without a reward it shows a plain dialog, and closing it
 * hands over to CheckInDismissListener, which may chain the reminder prompt. Dialogs appear only
 * while the fragment has a context, and a layout missing a required view ends in a
 * NullPointerException.
 */
package ui.checkin;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.dranovel.docscanner.ui.checkin.CheckInFragment;

import app.analytics.EventGroup;
import app.analytics.Events;
import app.checkin2.CheckInResult;
import app.checkin2.CheckInRewardResult;
import app.checkin2.CheckInStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

public final class CheckInResultHandler implements Function1<CheckInResult, Unit> {
   /**
    * Going by its type, this field holds the view model. It is used only to start the confetti.
    */
   public final CheckInViewModel binding;
   public final CheckInFragment fragment;

   public CheckInResultHandler(CheckInViewModel binding, CheckInFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
   }

   @Override
   public final Unit invoke(CheckInResult result) {
      Timber.d("Check-in result: " + result);
      CheckInStatus status = result.getStatus();
      EventGroup events = Events.CheckInEvents.INSTANCE;
      EventGroup.EventBuilder checkedIn = events.on("checkedIn");
      // The streak goes out as a string parameter. The event is sent before any UI work, so it
      // fires even when no dialog can be shown.
      checkedIn.addParam("streak", String.valueOf(status.getCurrentStreak()));
      checkedIn.send();
      CheckInRewardResult reward = result.getClaimedReward();
      // A null claimed reward means nothing was earned this time, and the plain dialog below is
      // used.
      if (reward != null) {
         EventGroup.EventBuilder rewarded = events.on("rewarded");
         rewarded.addParam("streak", String.valueOf(reward.getStreak()));
         rewarded.send();
         // The confetti starts even if the fragment has no context and the reward dialog never
         // appears.
         this.binding.startKonfetti();
      }
      CheckInFragment fragment = this.fragment;
      Context context = fragment.getContext();
      // Without a context the handler returns Unit and shows no dialog.
      if (context != null) {
         // Id of the first required view that is missing from the layout
         int missingId = 2131362963;
         if (reward != null) {
            // Reward branch: this layout needs four views and, unlike the plain dialog, also fills
            // a message TextView.
            View view = fragment.getLayoutInflater().inflate(2131558474, null, false);
            FrameLayout layout = (FrameLayout) view;
            if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362397) != null) {
               // Unlike the other checked views, this TextView is kept because it receives the
               // formatted reward text.
               TextView messageView = (TextView) ViewBindings.findChildViewById(view, 2131362621);
               if (messageView != null) {
                  View doneButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362706);
                  if (doneButton != null) {
                     if ((TextView) ViewBindings.findChildViewById(view, 2131362963) != null) {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, 0);
                        builder.setView(layout);
                        Dialog dialog = builder.create();
                        // The format string gets two integers in order: the reward streak, then
                        // the reward duration in days. A streak of 7 with 3 days passes 7 and then
                        // 3.
                        messageView.setText(context.getString(2131951807, Integer.valueOf(reward.getStreak()),
                              Integer.valueOf(reward.getRewardDurationDays())));
                        doneButton.setOnClickListener(v -> dialog.dismiss());
                        Window window = dialog.getWindow();
                        if (window != null) {
                           window.setDimAmount(0.1F);
                        }
                        dialog.show();
                        // Returning here keeps the reward path out of the no-reward dialog below.
                        return Unit.INSTANCE;
                     }
                  } else {
                     missingId = 2131362706;
                  }
               } else {
                  missingId = 2131362621;
               }
            } else {
               missingId = 2131362397;
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         // Reached only when reward is null, because the reward branch either returns or throws.
         View view = fragment.getLayoutInflater().inflate(2131558475, null, false);
         FrameLayout layout = (FrameLayout) view;
         if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362397) != null) {
            View doneButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362706);
            if (doneButton != null) {
               if ((TextView) ViewBindings.findChildViewById(view, 2131362963) != null) {
                  MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, 0);
                  builder.setView(layout);
                  // Only this no-reward dialog chains the follow-up, so the reminder prompt can
                  // follow a normal check-in but never a reward.
                  builder.setOnDismissListener(new CheckInDismissListener(fragment));
                  Dialog dialog = builder.create();
                  // Closing the dialog with this button also fires the dismiss listener set on the
                  // builder.
                  doneButton.setOnClickListener(v -> dialog.dismiss());
                  Window window = dialog.getWindow();
                  if (window != null) {
                     window.setDimAmount(0.1F);
                  }
                  dialog.show();
                  return Unit.INSTANCE;
               }
            } else {
               missingId = 2131362706;
            }
         } else {
            missingId = 2131362397;
         }
         String resourceName = view.getResources().getResourceName(missingId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      // Reached only when the fragment has no context.
      return Unit.INSTANCE;
   }
}
