package ui.checkin;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import com.google.android.material.button.MaterialButton;
import com.dranovel.docscanner.ui.checkin.CheckInFragment;

import app.analytics.EventGroup;
import app.analytics.Events;
import app.checkin2.CheckInResult;
import app.checkin2.CheckInRewardResult;
import app.checkin2.CheckInStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import app.ui.epoxy.ActionClickDispatcher;
import app.documentsui.SwitchLambda;
import app.ui.binding.ActionClickListener;

/**
 * Handles a check-in result. It logs the result, sends analytics, then shows either a reward
 * dialog or a plain dialog.
 */
public final class CheckInResultHandler implements Function1 {
   public final CheckInViewModel binding;
   public final CheckInFragment fragment;

   public CheckInResultHandler(CheckInViewModel binding, CheckInFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      CheckInResult result = (CheckInResult) value;
      KProperty<Object>[] properties = CheckInFragment.delegatedProperties;
      id.a_2.a.a("Check-in result: " + result);
      CheckInStatus status = result.status;
      EventGroup events = Events.CheckInEvents.group;
      // This event is sent for every result, before any dialog and even when the fragment has no
      // context.
      EventGroup.EventBuilder checkedIn = events.on("checkedIn");
      checkedIn.addParam("streak", String.valueOf(status.streak));
      checkedIn.send();
      CheckInRewardResult reward = result.reward;
      // A reward adds a second event and a state update. Both happen before the context check.
      if (reward != null) {
         EventGroup.EventBuilder rewarded = events.on("rewarded");
         rewarded.addParam("streak", String.valueOf(reward.streak));
         rewarded.send();
         SwitchLambda reducer = new SwitchLambda(5);
         this.binding.updateState(reducer);
      }
      CheckInFragment fragment = this.fragment;
      Context context = fragment.getContext();
      // Without a context no dialog is shown, but the events and the state update above still take
      // effect.
      if (context != null) {
         // Id of the first required view that is missing from the layout
         int missingId = 2131362963;
         if (reward != null) {
            // The reward layout needs four views. If one is missing, a NullPointerException names
            // the first absent view in check order.
            View view = fragment.getLayoutInflater().inflate(2131558474, null, false);
            FrameLayout layout = (FrameLayout) view;
            if ((LinearLayout) p2.b_2.a(2131362397, view) != null) {
               TextView messageView = (TextView) p2.b_2.a(2131362621, view);
               if (messageView != null) {
                  View doneButton = (MaterialButton) p2.b_2.a(2131362706, view);
                  if (doneButton != null) {
                     if ((TextView) p2.b_2.a(2131362963, view) != null) {
                        J4.b_2 builder = new J4.b_2(context, 0);
                        builder.a.p = layout;
                        Dialog dialog = builder.a();
                        // The format arguments are passed in the order streak, then amount.
                        messageView.setText(context.getString(2131951807, Integer.valueOf(reward.streak),
                              Integer.valueOf(reward.amount)));
                        doneButton.setOnClickListener(new ActionClickDispatcher(dialog, 3));
                        Window window = dialog.getWindow();
                        if (window != null) {
                           window.setDimAmount(0.1F);
                        }
                        dialog.show();
                        // Returning here skips the plain dialog, so a reward never leads to the
                        // dismiss listener below.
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
         View view = fragment.getLayoutInflater().inflate(2131558475, null, false);
         FrameLayout layout = (FrameLayout) view;
         // The plain layout needs three views and fails the same way when one is missing.
         if ((LinearLayout) p2.b_2.a(2131362397, view) != null) {
            View doneButton = (MaterialButton) p2.b_2.a(2131362706, view);
            if (doneButton != null) {
               if ((TextView) p2.b_2.a(2131362963, view) != null) {
                  J4.b_2 builder = new J4.b_2(context, 0);
                  AlertController.b_2 params = builder.a;
                  params.p = layout;
                  // Only this dialog chains to CheckInDismissListener, which may show a follow-up
                  // prompt.
                  params.k = new CheckInDismissListener(fragment);
                  Dialog dialog = builder.a();
                  doneButton.setOnClickListener(new ActionClickListener(dialog, 5));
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
      return Unit.INSTANCE;
   }
}
