/*
 * Entry-set base that answers membership and removal through the backing map, reached by casting
 * itself to MapEntrySet.
 */
package util.mapview

abstract class MapEntrySetBase<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {

    final override fun contains(element: E): Boolean {
        return (this as MapEntrySet<K, V>).backing.containsEntry(element)
    }

    final override fun remove(element: E): Boolean {
        return with((this as MapEntrySet<K, V>).backing) {
            ensureTable()
            val index = indexOfKey(element.key)
            // Removes only if the key exists with an equal value; otherwise it returns false and
            // leaves the map unchanged.
            if (index >= 0 && slots!![index] == element.value) {
                removeAt(index)
                true
            } else false
        }
    }
}
