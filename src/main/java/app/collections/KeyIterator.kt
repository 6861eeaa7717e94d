package app.collections

/**
 * Key iterator access to [ArrayMap] keys.
 */
class KeyIterator<K, V> : ArrayMapIterator<K, V, K>() {
    override fun next(): K {
        val index = index
        super.index = index + 2
        // Only the even key slot is read; the value slot is skipped.
        return array[index] as K
    }
}
