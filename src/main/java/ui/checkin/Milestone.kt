/*
 * Pairs a streak length in days with label and reward resource ids.
 */
package ui.checkin

data class Milestone(
  val days: Int,
  val labelResId: Int,
  val rewardResId: Int,
)
