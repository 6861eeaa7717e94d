package advertising

/**
 * A loaded ad held by a slot: key identifies it, a persistent item survives resets, a closable one
 * may be closed by the user, and onReset releases what the ad holds.
 */
abstract class AdItem {
    abstract val key: String

    open val isPersistent: Boolean
        get() = false

    open val isClosable: Boolean
        get() = false

    /**
     * When the ad was last shown (elapsed realtime), 0 before it was shown.
     */
    var lastShownTime: Long = 0L

    abstract fun onReset()
}
