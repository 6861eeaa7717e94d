/*
 * Bridges a finished ListenableFuture into a suspended coroutine; it is added as the future's
 * listener and runs once the future is done.
 */
package app.checkin

import com.google.common.util.concurrent.ListenableFuture
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException

/** Resumes [cont] with the outcome of [future] once the future has completed. */
internal class FutureResumer<V>(
    private val cont: CancellableContinuation<V>,
    private val future: ListenableFuture<V>
) : Runnable {
    override fun run() {
        try {
            val result = future.get()
            cont.resume(result)
        } catch (e: Throwable) {
            // Reports the wrapped cause, e.g. the failure inside an ExecutionException; a
            // cancelled future cancels the continuation instead of failing it.
            val cause = e.cause.let { if (it == null) e else it }
            if (e is CancellationException) {
                cont.cancel(cause)
            } else {
                cont.resumeWithException(cause)
            }
        }
    }
}
