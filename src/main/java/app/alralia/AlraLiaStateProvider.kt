/*
 * Derives the gifted premium state from a stored epoch-millisecond expiry and offers it as a flow
 * that is recomputed whenever that expiry emits.
 */
package app.alralia

import gifting.GiftedPremiumExpiry
import gifting.GiftedPremiumState
import java.time.Instant
import kotlinx.coroutines.flow.Flow

class AlraLiaStateProvider(
    private val stateStore: GiftedPremiumExpiry
) {

    fun currentState(): GiftedPremiumState {
        val now = Instant.now()
        // Zero or negative values count as no expiry, so the state is locked with a null expiry.
        val expiresAt = stateStore.expiryFlow.value?.takeIf { it > 0 }?.let { Instant.ofEpochMilli(it) }
        val isUnlocked = expiresAt != null && expiresAt > now

        return GiftedPremiumState(isUnlocked, expiresAt)
    }

    fun asFlow(): Flow<GiftedPremiumState> = AlraLiaStateFlow(stateStore.expiryFlow, this)
}
