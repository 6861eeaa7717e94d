package com.dranovel.docscanner.ui.shared

import com.airbnb.mvrx.DeliveryMode
import com.airbnb.mvrx.MavericksState
import com.dranovel.docscanner.ui.shared.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import kotlinx.coroutines.Job
import kotlin.reflect.KProperty1

/**
 * Each overload forwards to the inherited default, so subscriptions behave as in MavericksView;
 * cancelling the returned Job ends the subscription.
 */
interface AppMavericksView : MavericksView {
    override fun <S : MavericksState, A> MavericksViewModel<S>.onEach(
        prop1: KProperty1<S, A>,
        deliveryMode: DeliveryMode,
        action: suspend (A) -> Unit,
    ): Job = super.onEach(prop1, deliveryMode, action)

    override fun <S : MavericksState, A, B> MavericksViewModel<S>.onEach(
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        deliveryMode: DeliveryMode,
        action: suspend (A, B) -> Unit,
    ): Job = super.onEach(prop1, prop2, deliveryMode, action)

    override fun <S : MavericksState, A, B, C> MavericksViewModel<S>.onEach(
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        prop3: KProperty1<S, C>,
        deliveryMode: DeliveryMode,
        action: suspend (A, B, C) -> Unit,
    ): Job = super.onEach(prop1, prop2, prop3, deliveryMode, action)
}
