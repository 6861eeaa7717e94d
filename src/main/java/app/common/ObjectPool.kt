/*
 * A stack-style object pool that builds 32 items up front. acquire pops the most recently pushed
 * item, or calls factory when the pool is empty, and release pushes the item back. refCount counts
 * acquisitions not yet released, and the state is logged only when debugName is set.
 */
package app.common

import java.util.LinkedList
import timber.log.Timber

class ObjectPool<T : Any>(
    val factory: () -> T,
    val onRelease: ((T) -> Unit)? = null,
    val debugName: String? = null
) {
    val items = LinkedList<T>()
    var refCount = 0

    init {
        for (i in 0 until 32) {
            items.push(factory())
        }
    }

    fun acquire(): T {
        refCount++
        logPoolState()
        return if (items.isEmpty()) {
            factory()
        } else {
            // onRelease runs only on reused items, just before they are handed out. Items built
            // fresh by factory skip it.
            items.pop().also { item ->
                onRelease?.invoke(item)
            }
        }
    }

    fun logPoolState() {
        debugName?.let {
            Timber.tag("SimpleObjectPool").d("${it}: Pool size: ${items.size}, refCount: $refCount")
        }
    }

    fun release(item: T) {
        items.push(item)
        refCount--
        logPoolState()
    }
}
