/*
 * Abstract base that joins MainCoroutineDispatcher with Delay and leaves dispatching and delayed
 * resumption for subclasses to supply.
 */
package app.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

// Base for main-thread dispatchers; timeouts use the default Delay handling.
@OptIn(InternalCoroutinesApi::class)
abstract class DelayedDispatcher : MainCoroutineDispatcher(), Delay {
    /**
     * Passes all three arguments unchanged to the Delay default implementation.
     */
    override fun invokeOnTimeout(l: Long, r: Runnable, coroutineContext: CoroutineContext)
            : DisposableHandle {
        return super.invokeOnTimeout(l, r, coroutineContext)
    }
}
