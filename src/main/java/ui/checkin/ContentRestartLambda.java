/*
 * Callback that calls the fragment's Content composable again with the stored index and the
 * composer it is given, then returns Unit.
 */
package ui.checkin;

import androidx.compose.runtime.Composer;

import com.dranovel.docscanner.ui.checkin.CheckInFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public final class ContentRestartLambda implements Function2 {
   public final CheckInFragment fragment;
   public final int index;

   public ContentRestartLambda(CheckInFragment fragment, int index) {
      this.fragment = fragment;
      this.index = index;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer currentComposer = (Composer) composer;
      KProperty<Object>[] properties = CheckInFragment.delegatedProperties;
      // The changed argument is unused. Setting bit 0 turns index 2 into 3 and leaves 3 as 3
      // before E6.e_2.m receives it.
      this.fragment.Content(E6.e_2.m(this.index | 1), currentComposer);
      return Unit.INSTANCE;
   }
}
