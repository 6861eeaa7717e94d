package app.main.navigation

import app.checkin2.CheckInState
import app.premium.ProductInfo
import com.airbnb.mvrx.MavericksState
import gifting.GiftedPremiumState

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
}
