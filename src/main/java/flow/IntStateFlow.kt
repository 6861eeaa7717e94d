/*
 * Lets the shared-flow ring buffer act as an integer state flow. The value getter reads the newest
 * buffered entry, and increment passes that entry plus delta to q. Both hold the flow's own lock.
 */
package flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.StateFlow
import kotlin.synchronized

class IntStateFlow(replay: Int, bufferCapacity: Int, onBufferOverflow: BufferOverflow) :
    SharedFlowImpl<Int>(replay, bufferCapacity, onBufferOverflow), StateFlow<Int> {


    override val value: Int
        get() = synchronized(this) {
            val buffer = this.buffer!!
            // Position of the latest value in the ring buffer
            val index = (k + (o() + m - k).toInt() - 1L).toInt()
            // Masking with size - 1 wraps the index into the buffer and needs a power-of-two size;
            // for example, index 9 in a buffer of 8 reads slot 1.
            buffer[index and (buffer.size - 1)] as Int
        }

    fun increment(delta: Int) {
        synchronized(this) {
            val buffer = this.buffer!!
            val index = (k + (o() + m - k).toInt() - 1L).toInt()
            q((buffer[index and (buffer.size - 1)] as Int) + delta)
        }
    }
}
