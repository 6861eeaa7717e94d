/*
 * Turns an input state into a result according to variant, using the captured value, which must
 * match that variant's type or the casts throw. Variants 0 to 2 return a state copy with the
 * captured value written in. Any other variant checks a check-in state and may send a
 * streak-broken event through the captured view model.
 */
package app.ui.handlers

import ui.checkin.CheckInViewModel
import ui.checkin.CheckInViewState
import imagefilter.FilterMode
import app.main.navigation.MainPurchasingState
import app.premium.ProductInfo
import com.dranovel.docscanner.domain.document.PostProcessingAttr

/** Several small state lambdas that use a [captured] value; [variant] picks which one runs. */
public class CapturingStateUpdater(
  @JvmField
  public val captured: Any?,
  @JvmField
  public val variant: Int,
) : (Any?) -> Any? {
  public override fun invoke(value: Any?): Any? =
    when (variant) {
      0 -> (value as DocumentState).copy(isEditMode = true, selectedItemIds = U7.b_2.d(captured as Long))
      1 -> (value as PostProcessingAttr).copy(filterType = captured as FilterMode)
      2 -> (value as MainPurchasingState).copy(productInfo = captured as ProductInfo)
      else -> {
        val state = value as CheckInViewState
        if (state.checkInStatus.isStreakBroken) {
          val viewModel = captured as CheckInViewModel
          // Report a broken streak only once
          if (!viewModel.appDatastore.isStreakBrokenShown()) {
            viewModel.eventChannel.trySend(CheckInViewModel.Event.OnStreakBroken)
            viewModel.appDatastore.setStreakBrokenShown(true)
          }
        }
        // The check-in branch returns Unit rather than a new state, so it only has side effects.
        Unit
      }
    }
}
