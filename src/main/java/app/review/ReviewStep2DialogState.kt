/*
 * Mavericks state that holds the selected star count, which is zero by default.
 */
package app.review

import com.airbnb.mvrx.MavericksState

data class ReviewStep2DialogState(
  val stars: Int = 0
) : MavericksState {
}
