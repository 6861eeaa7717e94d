/*
 * Immutable check-in history with streak counts and string sets of check-in dates and rewarded
 * streaks.
 */
package app.checkin2

import org.threeten.bp.LocalDate

data class CheckInState(
    val lastCheckInDate: LocalDate? = null,
    val lastStreak: Int = 0,
    val longestStreak: Int = 0,
    val checkInDates: Set<String> = emptySet(),
    val claimedRewardStreaks: Set<String> = emptySet(),
) {
    /**
     * 15 or more counts, so a longest streak of 14 gives false.
     */
    val isLongStreak: Boolean get() = this.longestStreak >= 15
}
