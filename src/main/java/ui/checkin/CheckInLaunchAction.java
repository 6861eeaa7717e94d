/*
 * Zero-argument action that navigates up from the fragment through navigateUpSafe unless the
 * captured state holds true.
 */
package ui.checkin;

import com.dranovel.docscanner.ui.checkin.CheckInFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import app.ui.NavControllerExtensionsKt;

public final class CheckInLaunchAction implements Function0 {
   public final CheckInFragment fragment;
   public final L.s0_2 state;

   public CheckInLaunchAction(CheckInFragment fragment, L.s0_2 state) {
      this.fragment = fragment;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      KProperty<Object>[] properties = CheckInFragment.delegatedProperties;
      // The value is cast to Boolean and unboxed, so null or a non-Boolean value throws instead of
      // navigating. When it is true the action does nothing and returns Unit.
      if (!(Boolean) this.state.getValue()) {
         NavControllerExtensionsKt.navigateUpSafe(this.fragment);
      }

      return Unit.INSTANCE;
   }
}
