/*
 * Overrides the one-, two- and three-property onEach subscription extensions of MavericksView.
 * Each passes the view model receiver, the chosen properties, the delivery mode and the action,
 * together with this view's subscriptionLifecycleOwner, to _internal1, _internal2 or _internal3
 * according to how many properties it takes. The opt-in to InternalMavericksApi is what allows
 * those helpers to be called here.
 */
package com.dranovel.docscanner.ui.shared

import com.airbnb.mvrx.DeliveryMode
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx._internal1
import com.airbnb.mvrx._internal2
import com.airbnb.mvrx._internal3
import kotlinx.coroutines.Job
import kotlin.reflect.KProperty1

/**
 * Each overload does what the inherited default does (Kotlin calls no super member extension), so
 * subscriptions behave as in MavericksView;
 * cancelling the returned Job ends the subscription.
 */
@OptIn(InternalMavericksApi::class)
interface AppMavericksView : MavericksView {
    /**
     * With one property, the action receives the current value of prop1.
     */
    override fun <S : MavericksState, A> MavericksViewModel<S>.onEach(
        prop1: KProperty1<S, A>,
        deliveryMode: DeliveryMode,
        action: suspend (A) -> Unit,
    ): Job = _internal1(subscriptionLifecycleOwner, prop1, deliveryMode, action)

    /**
     * Values reach the action in the same order as prop1 and prop2 are given.
     */
    override fun <S : MavericksState, A, B> MavericksViewModel<S>.onEach(
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        deliveryMode: DeliveryMode,
        action: suspend (A, B) -> Unit,
    ): Job = _internal2(subscriptionLifecycleOwner, prop1, prop2, deliveryMode, action)

    override fun <S : MavericksState, A, B, C> MavericksViewModel<S>.onEach(
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        prop3: KProperty1<S, C>,
        deliveryMode: DeliveryMode,
        action: suspend (A, B, C) -> Unit,
    ): Job = _internal3(subscriptionLifecycleOwner, prop1, prop2, prop3, deliveryMode, action)
}
