/*
 * Wraps a continuation to report a different coroutine context while passing results straight to
 * the delegate. As a stack frame it names the delegate as caller only when the delegate is itself
 * a frame, so stack walks stay linked.
 */
package flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Continuation that reports the given coroutine context and forwards
 * resumption to [delegate].
 */
class ContextContinuation<T>(
    @JvmField
    val delegate: Continuation<T>,
    override val context: CoroutineContext,
) : Continuation<T>, CoroutineStackFrame {
    override val callerFrame: CoroutineStackFrame?
        get() = when (val delegate = delegate) {
            is CoroutineStackFrame -> delegate
            else -> null
        }

    /**
     * Returning null adds no trace element of its own for this wrapper.
     */
    override fun getStackTraceElement(): StackTraceElement? = null

    override fun resumeWith(result: Result<T>) = delegate.resumeWith(result)

}
