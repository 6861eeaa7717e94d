/*
 * Immutable Mavericks state holding one flag that defaults to false.
 */
package app.main.navigation

import com.airbnb.mvrx.MavericksState

data class BadgeState(
    val isPurchasingBadgeActive: Boolean = false,
) : MavericksState
