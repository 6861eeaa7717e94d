package flow

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that sends every emitted value to [delegate].
 */
class FlowCollectorAdapter<T>(@JvmField val delegate: SendChannel<T>) : FlowCollector<T> {
    /**
     * send suspends while the channel is full, so emission keeps to the consumer's pace.
     */
    override suspend fun emit(value: T) {
        delegate.send(value)
    }
}
