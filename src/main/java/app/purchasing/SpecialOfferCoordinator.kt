package app.purchasing

import app.premium.AlertState
import app.premium.PromptKind
import purchase.PurchaseState
import purchase.PurchaseStateController

/**
 * Starts a special offer and returns whether it was started; a started
 * offer also raises the [PurchaseState.Purchasing] badge.
 */
class SpecialOfferCoordinator(
    private val specialOfferManager: AlertState,
    private val badgeManager: PurchaseStateController,
) {
    fun tryStartSpecialOffer(category: PromptKind, delayInSec: Int, minIntervalInSec: Long): Boolean {
        // The delay in ms plus minIntervalInSec as given, e.g. delayInSec 5 and minIntervalInSec
        // 1000 give 6000.
        val offerEndTime = delayInSec * 1000L + minIntervalInSec
        val offerPreferences = specialOfferManager.pref
        val selected: Boolean
        // A stored end time not below minIntervalInSec blocks the offer and leaves the preferences
        // untouched.
        if (offerPreferences.lastShownTime >= minIntervalInSec) {
            selected = false
        } else {
            offerPreferences.category = category
            offerPreferences.lastShownTime = offerEndTime
            specialOfferManager.channel.tryEmit(category)
            selected = true
        }

        // The badge is set only if it is present in badgeStates, but publishSelection runs for every
        // started offer.
        if (selected) {
            val badgeState = badgeManager.badgeStates[PurchaseState.Purchasing]
            if (badgeState != null) {
                badgeState.value = true
            }
            badgeManager.publishSelection()
        }

        return selected
    }

    /** Ends a running offer: its stored end time goes back to none. */
    fun stopSpecialOffer() {
        specialOfferManager.pref.lastShownTime = 0L
    }
}
