/*
 * Checks SpecialOfferCoordinator with components from Koin, fetched through KoinJavaComponent.get.
 * Starting an offer stores its kind and end time in AlertState's preferences and raises the
 * Purchasing badge on PurchaseStateController. A second offer is refused while the first still
 * runs.
 */
package app.purchasing

import app.premium.AlertState
import app.premium.PromptKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import purchase.PurchaseState
import purchase.PurchaseStateController

@RunWith(RobolectricTestRunner::class)
class SpecialOfferCoordinatorTest {

    @Test
    fun startedOfferIsStoredRaisesTheBadgeAndBlocksAnotherUntilItEnds() {
        RuntimeEnvironment.getApplication()
        val coordinator = get<SpecialOfferCoordinator>(SpecialOfferCoordinator::class.java)
        val now = System.currentTimeMillis()

        // With a length of 5 from now, the stored lastShownTime is now + 5000. The number is
        // therefore in seconds, stored in milliseconds.
        assertTrue(coordinator.tryStartSpecialOffer(PromptKind.FirstUsers, 5, now))
        val prefs = get<AlertState>(AlertState::class.java).pref
        assertEquals(PromptKind.FirstUsers, prefs.category)
        assertEquals(now + 5000L, prefs.lastShownTime)
        val badges = get<PurchaseStateController>(PurchaseStateController::class.java)
        // The Purchasing badge flag is true once the offer starts.
        assertTrue(badges.badgeStates[PurchaseState.Purchasing]!!.value)

        // The first offer still runs, so a second one is refused and leaves it as it was.
        assertFalse(coordinator.tryStartSpecialOffer(PromptKind.FrequentUses, 1, now + 1000L))
        assertEquals(PromptKind.FirstUsers, prefs.category)
    }
}
