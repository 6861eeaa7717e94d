/*
 * Derives the CheckInStatus shown to the user from the current value of CheckInStateHolder's state
 * flow, with no writes. When a day was missed and the state isn't a long streak, the shown streak
 * is set to 0.
 */
package checkin

import app.checkin2.CheckInStateHolder
import app.checkin2.CheckInStatus
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import app.settings2.SettingsStore

class CheckInStateFactory(
    private val stateStore: CheckInStateHolder,
    private val appDatastore: SettingsStore,
) {
    fun buildState(): CheckInStatus {
        val today = LocalDate.now()
        val latestState = stateStore.getStateFlow().value
        // checkInDates is matched as ISO yyyy-MM-dd text, not as LocalDate values.
        val checkedInToday = latestState.checkInDates.contains(today.format(DateTimeFormatter.ISO_LOCAL_DATE))
        // The streak counts as broken only when today has no check-in and the last one is more
        // than a day back. A last check-in two days ago gives 2 > 1, so it is broken unless
        // isLongStreak. With no last date, the result is false.
        val shouldShowDialog = !checkedInToday &&
            (latestState.lastCheckInDate
                ?.let { ChronoUnit.DAYS.between(it, today).toInt() }
                ?.let { it > 1 && !latestState.isLongStreak } ?: false)
        return CheckInStatus(
            baseState =
              latestState,
            currentStreak =
                if (shouldShowDialog) 0
                else latestState.lastStreak,
            isCheckedInToday =
                checkedInToday,
            isStreakBroken =
                shouldShowDialog,
        )
    }
}
