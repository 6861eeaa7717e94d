/*
 * Yields mutable entries by reading a key at index and its value at index + 1, then moving two
 * slots on; each entry also carries the map.
 */
package app.collections

/**
 * Entry iterator access to [ArrayMap] key/value pairs.
 */
class MapEntryIterator<K : Any, V : Any>(
    private val map: ArrayMap<K, V>,
) : ArrayMapIterator<K, V, MutableMap.MutableEntry<K, V>>() {
    override fun next(): MutableMap.MutableEntry<K, V> {
        val index = index
        super.index = index + 2
        return MapEntry(map, array[index] as K, array[index + 1] as V)
    }
}
