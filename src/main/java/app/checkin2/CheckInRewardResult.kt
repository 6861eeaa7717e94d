package app.checkin2

/**
 * No validation here: zero or negative streaks and durations are accepted.
 */
data class CheckInRewardResult(
    /** The streak value for which the reward was handed out. */
    val streak: Int,
    /** The length of time the reward provides, in days. */
    val rewardDurationDays: Int,
)
