package app.main.navigation

import kotlin.reflect.KProperty1

/**
 * Property reference to the purchasing-badge flag, for selecting it from BadgeState.
 */
val IsPurchasingBadgeActiveProperty: KProperty1<BadgeState, Boolean> =
    BadgeState::isPurchasingBadgeActive
