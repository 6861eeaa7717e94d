/*
 * Check-in state plus today's streak, checked-in flag and broken-streak flag.
 */
package app.checkin2

data class CheckInStatus(
    val baseState: CheckInState = CheckInState(),
    val currentStreak: Int = 0,
    val isCheckedInToday: Boolean = false,
    val isStreakBroken: Boolean = false,
)
