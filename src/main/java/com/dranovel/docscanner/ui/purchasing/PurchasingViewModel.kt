/*
 * Builds and drives the purchasing state. The companion factory pulls injected premium services
 * and the intent's arguments, and seeds the special-offer end time from the stored alert
 * preference. `init` then starts three concurrent collectors. Two of them write base and
 * special-offer product info into state as each flow emits. The third merges the purchase and
 * alert state flows into a single progress value, so the screen reads everything from
 * `PurchasingState`.
 */
package com.dranovel.docscanner.ui.purchasing

import androidx.core.content.IntentCompat
import app.premium.AlertState
import app.premium.PremiumUpgradeManager
import app.premium.ProductInfo
import app.premium.PromptKind
import app.premium.PurchaseState
import app.purchasing.PremiumUpgradeHolder
import app.purchasing2.PurchasingProgress
import app.purchasing2.PurchasingState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

internal class PurchasingViewModel(
  initialState: PurchasingState,
  val purchaseSettings: PromptKind?,
  val source: String?,
  private val premiumUpgradeManager: PremiumUpgradeManager,
  val initiatePurchasePremiumUseCase: PremiumUpgradeHolder
) : MavericksViewModel<PurchasingState>(initialState) {

  companion object :
    MavericksViewModelFactory<PurchasingViewModel, PurchasingState> {

    @JvmStatic
    override fun create(
      viewModelContext: ViewModelContext,
      state: PurchasingState
    ): PurchasingViewModel {
      val activity = viewModelContext.activity
      val alertState by activity.inject<AlertState>()
      val premiumUpgradeManager by activity.inject<PremiumUpgradeManager>()
      val initiatePurchasePremiumUseCase by activity.inject<PremiumUpgradeHolder>()
      // A missing or unreadable "@args" extra falls back to default `Arguments`, so creation does
      // not fail on a bare intent.
      val args = IntentCompat.getParcelableExtra(
        activity.intent,
        "@args",
        PurchasingActivity.Arguments::class.java
      ) ?: PurchasingActivity.Arguments()
      val now = System.currentTimeMillis()
      // The stored `lastShownTime` acts as an expiry: with `lastShownTime`=1000 and now=900 the
      // category is kept, but with now=1100 `purchaseSettings` is null.
      val purchaseSettings =
        alertState.pref.takeIf { it.lastShownTime >= now }?.category
      // No product info before billing answers; the collectors in init fill it in.
      val productInfo: ProductInfo? = null
      val specialOffer: ProductInfo? = null
      // This repeats the expiry check and also requires a category, so 0L covers both the expired
      // case and the category-less case.
      val specialOfferEndTime =
        if (
          alertState.pref.lastShownTime >= now &&
          alertState.pref.category != null
        ) {
          alertState.pref.lastShownTime
        } else {
          0L
        }
      return PurchasingViewModel(
        state.copy(
          productInfo = productInfo,
          specialOfferProductInfo = specialOffer,
          specialOfferEndTime = specialOfferEndTime
        ),
        purchaseSettings,
        args.source,
        premiumUpgradeManager,
        initiatePurchasePremiumUseCase
      )
    }
  }

  init {
    viewModelScope.launch {
      // Each `collect` suspends until its flow ends, so each collector gets its own child
      // `launch`; sequential collects would block the later ones.
      launch {
        premiumUpgradeManager.purchaseManager.fetchProductInfo("premium_base").collect {
          setState { copy(productInfo = it) }
        }
      }
      launch {
        premiumUpgradeManager.purchaseManager.fetchProductInfo("premium").collect {
          setState { copy(specialOfferProductInfo = it) }
        }
      }
      launch {
        combine(
          premiumUpgradeManager.purchaseStateFlow,
          premiumUpgradeManager.alertStateFlow
        ) { purchaseState, alertState ->
          // Pick the state with the higher value of the two; fall back to Unknown
          val maxValue = maxOf(purchaseState.code, alertState.code)
          // For example, a purchase code of 1 and an alert code of 3 give 3.
          // `distinctUntilChanged` then drops repeats, so `setState` runs only when the chosen
          // state changes.
          PurchaseState.values().firstOrNull { it.code == maxValue } ?: PurchaseState.Unknown
        }.distinctUntilChanged().collect { aggregateState ->
          val progress = when (aggregateState) {
            // Not purchased returns to Ready, the same as Unknown.
            PurchaseState.Unknown, PurchaseState.NonPurchased -> PurchasingProgress.Ready
            PurchaseState.Pending -> PurchasingProgress.Processing
            // A purchase still awaiting acknowledgement already shows as Purchased.
            PurchaseState.Purchased, PurchaseState.PurchasedAndAcknowledged -> PurchasingProgress.Purchased
          }
          setState {
            copy(progress = progress)
          }
        }
      }
    }
  }
}
