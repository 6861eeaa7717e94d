/*
 * Shared cursor for iterators over a flat key/value array; reset points it at a buffer, and
 * hasNext stops once index reaches size, an array bound.
 */
package app.collections

/**
 * Implementation base for iterators over [ArrayMap].
 */
abstract class ArrayMapIterator<K, V, T> : Iterator<T> {
    @JvmField var index: Int = 0
    @JvmField var array: Array<Any?> = JobRemovalHandler.EMPTY.buffer
    @JvmField var size: Int = 0

    fun reset(array: Array<Any?>, size: Int, index: Int) {
        this.array = array
        this.size = size
        this.index = index
    }

    override fun hasNext(): Boolean {
        return index < size
    }
}
