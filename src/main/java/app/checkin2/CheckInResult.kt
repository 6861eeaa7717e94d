/*
 * Pairs a check-in status with the claimed reward, or null when there is none.
 */
package app.checkin2

data class CheckInResult(
    val status: CheckInStatus,
    val claimedReward: CheckInRewardResult?,
)
