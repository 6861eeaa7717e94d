package app.main.navigation

import app.checkin2.CheckInState
import app.documentsui.ActionProvider
import app.premium.ProductInfo
import com.airbnb.mvrx.MavericksState
import gifting.GiftedPremiumState
import settings.AppConfig

/**
 * The purchase state the main tabs share: premium bought or gifted, check-in progress, pending
 * purchases and the special offer's end time.
 */
data class MainPurchasingState(
    val isPremiumPurchased: Boolean = false,
    val alraLiaState: GiftedPremiumState = GiftedPremiumState(false, null),
    val checkInState: CheckInState = CheckInState(),
    val pendingProduct: Boolean = false,
    val premiumUpgradeMerchantProduct: Boolean = false,
    val specialOfferEndTime: Long = 0L,
    val isSpecialOfferActive: Boolean = false,
    val productInfo: ProductInfo? = null,
    val specialOfferProductInfo: ProductInfo? = null,
) : MavericksState {
    /** Premium bought, or gifted and not yet expired. */
    fun hasPremiumAccess(): Boolean = isPremiumPurchased || alraLiaState.isActive

    /** The special offer's discount in percent; null unless both products are known at a regular price above 0. */
    val discountPercent: Lazy<Int?> = lazy { ActionProvider(this, 4).invoke() as Int? }

    /** The check-in event's banner and row: while the event runs and until the last reward (15 days in a row). */
    val checkInEventVisible: Lazy<Boolean> = lazy { AppConfig.checkInEnabled.value && !checkInState.isLongStreak }
}
