/*
 * Checks that premium access is granted while a gifted-premium expiry lies in the future or after
 * a purchase is acknowledged. Without a purchase, access is refused once the gift has passed or is
 * unset.
 */
package app.purchasing

import app.premium.PremiumUpgradeManager
import app.premium.PurchaseState
import gifting.GiftedPremiumExpiry
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IsPremiumAccessGrantedUseCaseTest {
    private val koin = GlobalContext.get()
    private val useCase = koin.get<IsPremiumAccessGrantedUseCase>()
    private val expiry = koin.get<GiftedPremiumExpiry>()

    @Test
    fun grantedWhileGiftRunsOrPurchased_refusedAfterItEndsWhenUnpaid() {
        // An expiry one minute ahead grants access.
        expiry.setExpiresAt(System.currentTimeMillis() + 60_000)
        assertTrue(useCase.isPremiumAccessGranted())

        // An expiry one millisecond in the past already counts as ended.
        expiry.setExpiresAt(System.currentTimeMillis() - 1)
        assertFalse(useCase.isPremiumAccessGranted())
        expiry.setExpiresAt(null)
        assertFalse(useCase.isPremiumAccessGranted())

        // Writing the purchase state flow directly grants access even though no gift is set.
        koin.get<PremiumUpgradeManager>().purchaseStateFlow.value = PurchaseState.PurchasedAndAcknowledged
        assertTrue(useCase.isPremiumAccessGranted())
    }
}
