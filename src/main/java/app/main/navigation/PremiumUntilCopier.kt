/*
 * Wraps a fixed end time and active flag as a state-copying function that can be applied to any
 * MainPurchasingState.
 */
package app.main.navigation

/**
 * Copy-lambda setting [MainPurchasingState.specialOfferEndTime] and
 * [MainPurchasingState.isSpecialOfferActive].
 */
private class PremiumUntilCopier(
    private val untilMillis: Long,
    private val isActive: Boolean,
) : (MainPurchasingState) -> MainPurchasingState {
    /**
     * Returns a new state with only these two fields replaced.
     */
    override fun invoke(s: MainPurchasingState): MainPurchasingState =
        s.copy(specialOfferEndTime = untilMillis, isSpecialOfferActive = isActive)
}
