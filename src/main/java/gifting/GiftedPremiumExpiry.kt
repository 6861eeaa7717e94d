package gifting

import kotlinx.coroutines.flow.StateFlow

/**
 * Where the gifted premium expiry (epoch millis, null for none) is kept.
 */
interface GiftedPremiumExpiry {
    val expiryFlow: StateFlow<Long?>

    fun setExpiresAt(expiresAt: Long?)
}
