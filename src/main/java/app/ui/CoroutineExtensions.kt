/*
 * UI coroutine helpers. awaitAnimator suspends until an ObjectAnimator ends, and
 * launchInRepeatOnLifecycle collects a flow only while a lifecycle is at least in a given state.
 */
package app.ui

import android.animation.ObjectAnimator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Only adds listeners and does not start the animator, so the caller stays suspended until the
 * animator next ends.
 */
suspend fun ObjectAnimator.awaitAnimator() = suspendCancellableCoroutine<Unit> { cont ->
    cont.invokeOnCancellation(AnimatorCancelOnError(this))
    addListener(AnimatorEndListener(cont))
}

fun launchInRepeatOnLifecycle(
    flow: Flow<*>,
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            // Collection restarts each time the state is reached again and is cancelled when the
            // lifecycle drops below it.
            flow.collect()
        }
    }
}
