package advertising

/**
 * The slot's own item, shown where no network ad is loaded: the ad views show their fallback for
 * it. It is persistent and holds nothing to release.
 */
class GeneratedAdItem : AdItem() {
    override val key: String = "generated${nextId++}"

    override val isPersistent: Boolean
        get() = true

    override fun onReset() {}

    private companion object {
        var nextId = 0L
    }
}
