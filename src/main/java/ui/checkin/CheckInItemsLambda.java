/*
 * Callback that calls the fragment's ItemList composable again with the captured list, the
 * composer it is given and the captured flags with bit 0 set.
 */
package ui.checkin;

import androidx.compose.runtime.Composer;

import com.dranovel.docscanner.ui.checkin.CheckInFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public final class CheckInItemsLambda implements Function2 {
   public final CheckInFragment fragment;
   public final List items;
   public final int flags;

   public CheckInItemsLambda(CheckInFragment fragment, List items, int flags) {
      this.fragment = fragment;
      this.items = items;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer currentComposer = (Composer) composer;
      KProperty<Object>[] properties = CheckInFragment.delegatedProperties;
      // The second invoke argument is ignored. Flags 8 becomes 9 and 9 stays 9 before E6.e_2.m.
      // Unlike Body, ItemList takes the composer before the flag value.
      this.fragment.ItemList(this.items, currentComposer, E6.e_2.m(this.flags | 1));
      return Unit.INSTANCE;
   }
}
