package gifting

import java.time.Instant

/**
 * Gifted premium as read at one moment: active while [expiresAt] lies in the future.
 */
data class GiftedPremiumState(val isActive: Boolean, val expiresAt: Instant?)
