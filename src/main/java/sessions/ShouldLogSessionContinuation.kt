/*
 * Holds the suspended state for a call to shouldLogSession on a SessionFirelogPublisherImpl. On
 * resume it stores the result and passes itself back into that method.
 */
package sessions

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class ShouldLogSessionContinuation(
    val _this: SessionFirelogPublisherImpl,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var publisher: SessionFirelogPublisherImpl? = null
    lateinit var result: Any
    var label = 0

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`
        // The sign bit is set on label before re-entering shouldLogSession.
        label = label or Int.MIN_VALUE
        return _this.shouldLogSession(this)
    }
}
