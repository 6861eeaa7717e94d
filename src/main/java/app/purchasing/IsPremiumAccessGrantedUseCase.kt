/*
 * Grants premium access when premium is purchased or the AlraLia state is active. It offers both a
 * one-time check and a flow of the combined answer.
 */
package app.purchasing

import app.alralia.AlraLiaStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class IsPremiumAccessGrantedUseCase(
    private val isPremiumPurchasedUseCase: IsPremiumPurchasedUseCase,
    private val getAlraLiaStateUseCase: AlraLiaStateProvider,
) {
    /**
     * Reads both sources once, so the result does not update later.
     */
    fun isPremiumAccessGranted(): Boolean =
        isPremiumPurchasedUseCase.isPremiumPurchased() ||
            getAlraLiaStateUseCase.currentState().isActive

    fun asFlow(): Flow<Boolean> {
        val purchasedFlow = isPremiumPurchasedUseCase.asFlow()
        val giftFlow = getAlraLiaStateUseCase.asFlow()

        // combine emits nothing until both flows have emitted once. distinctUntilChanged then
        // drops repeats, so a purchase arriving while the gift is already active emits no second
        // true.
        return combine(
            purchasedFlow,
            giftFlow,
        ) { isPurchased, giftState ->
            isPurchased || giftState.isActive
        }.distinctUntilChanged()
    }
}
