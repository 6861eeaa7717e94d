package app.collections

/**
 * Read-only entry iterator over [ArrayMap] key/value pairs.
 */
class SimpleEntryIterator<K : Any, V : Any> : ArrayMapIterator<K, V, Map.Entry<K, V>>() {
    override fun next(): Map.Entry<K, V> {
        val index = index
        // The index is advanced before the slots are read; the key is at index, its value at index
        // + 1.
        super.index = index + 2
        return SimpleEntry(array[index] as K, array[index + 1] as V)
    }
}
