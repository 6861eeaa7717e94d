package scanner

/**
 * Scanning engine type
 */
enum class ScanEngineType(val label: String) {
    /**
     * label gives a fixed lowercase string, independent of the constant name.
     */
    Basic("basic"),
    AI("ai");

    companion object
}
