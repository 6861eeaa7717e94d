package app.lazy

/** Holds a value whose default factory yields null. */
object NullLazyHolder {
    /**
     * One shared instance, built with a factory that always returns null.
     */
    @JvmField
    val nullLazy = L.t1_2<Any?> { null }
}
