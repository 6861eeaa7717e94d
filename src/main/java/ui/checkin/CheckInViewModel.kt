package ui.checkin

import checkin.CheckInReminderUseCase
import checkin.CheckInStateFactory
import checkin.CheckInUseCase
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import date.DateProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.checkin2.CheckInResult
import org.koin.android.ext.android.inject
import app.async2.ResultErr
import app.util4.GeneralFailure
import app.util4.ResourceId
import app.settings2.SettingsStore

class CheckInViewModel(
  initialState: CheckInViewState,
  private val appDatastore: SettingsStore,
  private val checkInStateFactory: CheckInStateFactory,
  private val checkInUseCase: CheckInUseCase,
  private val checkInReminderUseCase: CheckInReminderUseCase,
) : MavericksViewModel<CheckInViewState>(initialState) {

  /**
   * Lazy because eventChannel is declared further down and is still null while the constructor
   * runs. receiveAsFlow hands each event to one collector only.
   */
  val events by lazy { eventChannel.receiveAsFlow() }

  sealed class Event {
    class ShowError(val error: ResourceId) : Event()
    data object OnStreakBroken : Event()
  }

  fun setReminderEnabled(enabled: Boolean) {
    viewModelScope.launch {
      val result = if (enabled) checkInReminderUseCase.install() else checkInReminderUseCase.uninstall()
      if (result is ResultErr) {
        // trySend never suspends; if the buffer is full the event is dropped. Errors without their
        // own message fall back to GeneralFailure.
        eventChannel.trySend(Event.ShowError(result.error ?: GeneralFailure))
        return@launch
      }
      // The use case reports the reminder state that is actually in effect.
      setState(SetReminderEnabledReducer(result()!!))
    }
  }

  fun checkIn(onCheckInComplete: (CheckInResult) -> Unit) {
    withState { state ->
      // A check-in that is already running is not started again.
      if (state.isCheckingIn) return@withState
      // Set before launching so a second call sees the flag and returns.
      setState { copy(isCheckingIn = true) }
      viewModelScope.launch {
        val result = checkInUseCase(DateProvider.today())
        if (result is ResultErr) {
          // Cleared on failure so the user can try again.
          setState { copy(isCheckingIn = false) }
          eventChannel.trySend(Event.ShowError(result.error ?: GeneralFailure))
          return@launch
        }
        val checkInResult = result()!!
        // Runs only after a successful check-in, so a later broken streak is reported again.
        appDatastore.checkInStreakBreakNotified = false
        setState { copy(isCheckingIn = false, checkInStatus = checkInResult.status) }
        onCheckInComplete(checkInResult)
      }
    }
  }

  /**
   * Rebuilds the status from the stored state; a broken streak is reported once.
   */
  fun refreshCheckInStatus() {
    val status = checkInStateFactory.buildState()
    setState { copy(checkInStatus = status) }
    if (status.isStreakBroken && !appDatastore.checkInStreakBreakNotified) {
      eventChannel.trySend(Event.OnStreakBroken)
      appDatastore.checkInStreakBreakNotified = true
    }
  }

  /** A claimed reward starts the confetti; it stops when the last particles are gone. */
  fun startKonfetti() = setState { copy(isKonfettiStarted = true) }

  fun onConfettiFinished() = setState { copy(isKonfettiStarted = false) }

  /**
   * BUFFERED gives the default channel capacity, so events sent before anyone collects are kept
   * until that fills.
   */
  val eventChannel = Channel<Event>(Channel.BUFFERED)

  companion object : MavericksViewModelFactory<CheckInViewModel, CheckInViewState> {
    @JvmStatic
    override fun create(viewModelContext: ViewModelContext, state: CheckInViewState): CheckInViewModel {
      // The dependencies come from the activity, so this factory needs an activity context.
      val activity = viewModelContext.activity
      val appDatastore: SettingsStore by activity.inject()
      val checkInStateFactory: CheckInStateFactory by activity.inject()
      val checkInUseCase: CheckInUseCase by activity.inject()
      val checkInReminderUseCase: CheckInReminderUseCase by activity.inject()
      return CheckInViewModel(
        state.copy(
          checkInStatus = checkInStateFactory.buildState(),
          reminderEnabled = appDatastore.checkInReminderEnabled,
        ),
        appDatastore, checkInStateFactory, checkInUseCase, checkInReminderUseCase
      )
    }
  }
}
