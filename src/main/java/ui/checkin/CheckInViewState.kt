/*
 * Immutable screen state in which every field has a default, so the initial state needs no
 * arguments.
 */
package ui.checkin

import com.airbnb.mvrx.MavericksState
import app.checkin2.CheckInStatus

data class CheckInViewState(
  val isCheckingIn: Boolean = false,
  val checkInStatus: CheckInStatus = CheckInStatus(),
  val reminderEnabled: Boolean = false,
  val isKonfettiStarted: Boolean = false,
) : MavericksState
