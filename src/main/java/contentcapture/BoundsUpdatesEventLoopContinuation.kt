/*
 * When resumed, this object stores the result, marks its label and re-enters
 * owner.boundsUpdatesEventLoop with itself, so that loop can read the saved fields to continue.
 */
package contentcapture

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state of AndroidContentCaptureManager.boundsUpdatesEventLoop.
class BoundsUpdatesEventLoopContinuation(
        owner: AndroidContentCaptureManager,
        completion: ContinuationImpl
) : ContinuationImpl(completion) {

    val owner: AndroidContentCaptureManager = owner
    var manager: AndroidContentCaptureManager? = null
    var updateChannel: Wb.l_2<*>? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR-ing in Integer.MIN_VALUE sets the sign bit and leaves the lower bits of the state
        // index as they were.
        this.label = label or Integer.MIN_VALUE
        return owner.boundsUpdatesEventLoop(this)
    }


}
