/*
 * Both calls return synchronously with an Outcome whose error side is a ResourceId.
 */
package gifting

import app.async2.Outcome
import app.util4.ResourceId

/**
 * The gifted-premium history store.
 */
interface GiftedPremiumApi {
    fun getHistory(): Outcome<Unit, ResourceId>

    fun submitGift(history: GiftedPremiumHistory): Outcome<Unit, ResourceId>
}
