package app.collections

/**
 * Value iterator access to [ArrayMap] values.
 */
class ValueIterator<K, V> : ArrayMapIterator<K, V, V>() {
    override fun next(): V {
        val index = index
        super.index = index + 2
        // index.inc() reads the value slot that follows the key at index.
        return array[index.inc()] as V
    }
}
