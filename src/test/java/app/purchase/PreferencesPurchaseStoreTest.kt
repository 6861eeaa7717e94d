package app.purchase

import org.robolectric.RuntimeEnvironment
import app.premium.PurchaseState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesPurchaseStoreTest {
  private fun newStore() = PreferencesPurchaseStore(RuntimeEnvironment.getApplication())

  @Test
  fun eachStateIsKeptUnderItsOwnKeyAcrossInstances() {
    newStore().state = PurchaseState.Purchased
    newStore().alertState = PurchaseState.Pending

    val reopened = newStore()
    assertEquals(PurchaseState.Purchased, reopened.state)
    assertEquals(PurchaseState.Pending, reopened.alertState)
  }

  @Test
  fun unknownAndMissingValuesReadBack() {
    assertEquals(PurchaseState.NonPurchased, newStore().state)
    newStore().state = PurchaseState.Unknown
    assertEquals(PurchaseState.Unknown, newStore().state)
    assertEquals(PurchaseState.NonPurchased, newStore().alertState)
  }
}
