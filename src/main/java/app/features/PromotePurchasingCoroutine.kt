/*
 * Starts a frequent-uses special offer for this version, waits briefly, then opens the purchasing
 * screen highlighted and without its offer.
 */
package app.features

import android.app.Activity
import app.premium.PromptKind
import kotlinx.coroutines.delay

internal suspend fun PromotePurchasingFeature.promotePurchasing(
    activity: Activity,
    version: Long,
) {
    startSpecialOfferUseCase.tryStartSpecialOffer(
        PromptKind.FrequentUses,
        30 * 60,
        version
    )
    delay(250)
    launchPurchasing(activity, "promotion", highlight = true, showOffer = false)
}
