package app.image3

/**
 * Instances hold no fields, so all instances behave identically.
 */
class LinkedCache {
    init {
        // The map is created but never kept.
        LinkedHashMap<Any, Any>()
    }
}
