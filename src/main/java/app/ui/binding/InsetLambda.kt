/*
 * Chooses by kind: kinds 0 and 1 return state copies with an opening flag or scanning progress
 * cleared, kinds 2 and 3 ask for navigation-bar insets with different inner configuration lambdas,
 * and any other kind tests the check-in count.
 */
package app.ui.binding

import app.documentsui.ResetReducer
import app.imagepicker.state.ImagePickerState
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import ui.checkin.CheckInViewState

internal class InsetLambda(val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(receiver: Any?): Any? = when (kind) {
    0 -> ((receiver as DocumentEditState).copy(isOpeningImageEditor = false))
    // Progress is reset to 0 together with the scanning flag, so a later scan starts from zero.
    1 -> ((receiver as ImagePickerState).copy(isScanningImages = false, scanningProgress = 0.0f))
    2 -> {
      (receiver as InsetterDsl).type(navigationBars = true, f = (UiActionHandler(7) as InsetterApplyTypeDsl.() -> Unit));
      Unit
    }
    3 -> {
      (receiver as InsetterDsl).type(navigationBars = true, f = (ResetReducer(3) as InsetterApplyTypeDsl.() -> Unit));
      Unit
    }
    else -> (receiver as CheckInViewState).checkInStatus.count == 1
  }
}
