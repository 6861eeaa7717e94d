/*
 * Persists two purchase states, state and alertState, as integers in a private SharedPreferences
 * file. Each PurchaseState is mapped to a code on write and back on read. Both properties share
 * encodeState and the same decoding table. Writes use commit, so each setter blocks until the
 * value is on disk.
 */
package app.purchase

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.premium.PurchaseState
import app.premium.PurchaseStateStore

@SuppressLint("ApplySharedPref")
internal class PreferencesPurchaseStore(context: Context) : PurchaseStateStore {
  private val prefs = context.getSharedPreferences("__extra_surf", Context.MODE_PRIVATE)

  override var state: PurchaseState
    get() {
      // A missing key reads as 0, so a fresh install decodes to NonPurchased.
      val rawValue = prefs.getInt("___sixdays__", 0)
      return when (rawValue) {
        0 -> PurchaseState.NonPurchased
        1 -> PurchaseState.Pending
        2 -> PurchaseState.Purchased
        3 -> PurchaseState.PurchasedAndAcknowledged
        else -> PurchaseState.Unknown
      }
    }
    set(value) {
      val encoded = encodeState(value)
      prefs.edit().putInt("___sixdays__", encoded).commit()
    }

  override var alertState: PurchaseState
    get() {
      val rawValue = prefs.getInt("_system_value", 0)
      return when (rawValue) {
        0 -> PurchaseState.NonPurchased
        1 -> PurchaseState.Pending
        2 -> PurchaseState.Purchased
        3 -> PurchaseState.PurchasedAndAcknowledged
        else -> PurchaseState.Unknown
      }
    }
    set(value) {
      val encoded = encodeState(value)
      prefs.edit().putInt("_system_value", encoded).commit()
    }

  private fun encodeState(state: PurchaseState): Int = when (state) {
    // Unknown is written as 999, and any code outside 0..3, including 999, decodes back to
    // Unknown, so the round trip holds.
    PurchaseState.Unknown -> 999
    PurchaseState.NonPurchased -> 0
    PurchaseState.Pending -> 1
    PurchaseState.Purchased -> 2
    PurchaseState.PurchasedAndAcknowledged -> 3
  }
}
