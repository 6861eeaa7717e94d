/*
 * Reducer that returns a copy of the state with only reminderEnabled replaced.
 */
package ui.checkin

class SetReminderEnabledReducer(private val enabled: Boolean) : (CheckInViewState) -> CheckInViewState {
  override fun invoke(state: CheckInViewState) = state.copy(reminderEnabled = enabled)
}
