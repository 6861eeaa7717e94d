package com.dranovel.docscanner.ui.purchasing

import androidx.core.content.IntentCompat
import app.premium.AlertState
import app.premium.PremiumUpgradeManager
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

class PurchasingViewModel(
  initialState: PurchasingState,
  private val purchaseSettings: PromptKind?,
  private val source: String?,
  private val premiumUpgradeManager: PremiumUpgradeManager,
  private val initiatePurchasePremiumUseCase: PremiumUpgradeHolder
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
      // A missing "@args" extra falls back to default Arguments.
      val args = IntentCompat.getParcelableExtra(
        activity.intent,
        "@args",
        PurchasingActivity.Arguments::class.java
      ) ?: PurchasingActivity.Arguments()
      val now = System.currentTimeMillis()
      // The category applies only while lastShownTime is still now or later; once that time has
      // passed, purchaseSettings is null.
      val purchaseSettings =
        alertState.prefs.takeIf { it.lastShownTime >= now }?.category
      // Current values seed the first state; the collectors in init keep it updated afterwards.
      val productInfo = premiumUpgradeManager.pendingProduct.value
      val specialOffer = premiumUpgradeManager.pendingAlert.value
      // Same time check plus a non-null category; otherwise 0 means no offer deadline. With now =
      // 1000, a lastShownTime of 1500 gives 1500 and one of 900 gives 0.
      val specialOfferEndTime =
        if (
          alertState.prefs.lastShownTime >= now &&
          alertState.prefs.category != null
        ) {
          alertState.prefs.lastShownTime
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
      launch {
        premiumUpgradeManager.pendingProduct.collect {
          setState { copy(productInfo = it) }
        }
      }
      launch {
        premiumUpgradeManager.pendingAlert.collect {
          setState { copy(specialOfferProductInfo = it) }
        }
      }
      launch {
        combine(
          premiumUpgradeManager.purchaseStateFlow,
          premiumUpgradeManager.alertStateFlow
        ) { purchaseState, alertState ->
          // Pick the state with the higher value of the two; fall back to Unknown
          val maxValue = maxOf(purchaseState.value, alertState.value)
          PurchaseState.values().firstOrNull { it.value == maxValue } ?: PurchaseState.Unknown
        }.distinctUntilChanged().collect { aggregateState ->
          val progress = when (aggregateState) {
            // A failed purchase returns to Ready, the same as Unknown.
            PurchaseState.Unknown, PurchaseState.Failed -> PurchasingProgress.Ready
            PurchaseState.Processing -> PurchasingProgress.Processing
            // A purchase still awaiting confirmation already shows as Purchased.
            PurchaseState.PendingConfirmation, PurchaseState.Completed -> PurchasingProgress.Purchased
          }
          setState {
            copy(purchasingProgress = progress)
          }
        }
      }
    }
  }
}
