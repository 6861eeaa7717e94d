/*
 * Queues toast types in a buffered channel; each element is received once.
 */
package app.premium

import kotlinx.coroutines.channels.Channel

/**
 * [Channel] for [ToastType].
 */
class ToastQueue {
    val channel = Channel<ToastType>(Channel.BUFFERED)
}
