/*
 * Carries the local state of getRegisteredSubscribers across suspensions: the map being walked,
 * its iterator, the current entry, the collector, the map being built and the current key. On
 * resume, invokeSuspend stores the resumed value and calls back into getRegisteredSubscribers with
 * this same object.
 */
package app.sessions

import Bb.ContinuationImpl
import app.sessions.FirebaseSessionsDependencies
import app.sessions.c_2
import dc.a_2

// Holds the suspension state of FirebaseSessionsDependencies.getRegisteredSubscribers.
internal class RegisteredSubscribersContinuation(
    @JvmField val dependencies: FirebaseSessionsDependencies,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    @JvmField var subscriberMap: Map<*, *>? = null
    @JvmField var subscribers: Iterator<*>? = null
    @JvmField var current: c_2.a_2? = null
    @JvmField var collector: a_2? = null
    @JvmField var registeredSubscribers: Map<*, *>? = null
    @JvmField var key: Any? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of label while keeping its lower bits, then passes this object back in
        // place of a fresh continuation.
        this.label = this.label or Int.MIN_VALUE
        return this.dependencies.getRegisteredSubscribers(this)
    }
}
