package gifting

import java.time.Instant

/**
 * One gift of premium days, as kept in gifted_premium_history.
 */
data class GiftedPremiumHistory(
    val giftId: String,
    val category: PremiumCategory,
    val data: String,
    val durationDays: Int,
    val newExpiresAt: Instant,
)
