/*
 * Compares an emitting coroutine's context with the collector's context one element at a time,
 * with a signature that suits a fold over the context. The count goes up for each element that
 * matches, and Int.MIN_VALUE marks a mismatch. Job elements are handled apart: the walk climbs
 * past scope coroutines toward the collector's job and throws if the emission comes from another
 * coroutine.
 */
package flow

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

public class FlowContextCheck(
    @JvmField
    public val collector: SafeCollector<*>
) : Lambda<Int>(2), Function2<Int, CoroutineContext.Element, Int> {

    override fun invoke(
        count: Int,
        element: CoroutineContext.Element
    ): Int {
        val key = element.key
        val collectElement = collector.collectContext[key]
        if (key === Job) {
            val collectJob = collectElement as Job?
            // Walk up from the emitting job through scope coroutines until the collector's job is reached
            var emissionParentJob = element as Job?
            while (true) {
                if (emissionParentJob == null) {
                    break
                }
                // Stops at the collector's job or at the first ancestor that is not a
                // ScopeCoroutine, so jobs of nested scopes such as coroutineScope count as the
                // collector's own coroutine.
                if (emissionParentJob === collectJob || emissionParentJob !is ScopeCoroutine<*>) {
                    break
                }
                emissionParentJob = emissionParentJob.parent
            }
            if (emissionParentJob !== collectJob) {
                throw IllegalStateException(
                    "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                        emissionParentJob + ", expected child of " + collectJob +
                        ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                )
            }
            // A null collectJob gets here only when the walk climbed to a null parent, and then
            // nothing is counted.
            return if (collectJob != null) count + 1 else count
        }
        // Any other key must map to the identical element instance; otherwise the large negative
        // sentinel is returned.
        if (element !== collectElement) return Int.MIN_VALUE
        return count + 1
    }
}
