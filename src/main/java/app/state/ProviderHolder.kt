package app.state

/** Singleton that exposes [StateProvider.current]. */
object ProviderHolder {
    /**
     * Reads StateProvider.current() on every call. Nothing is cached here.
     */
    fun currentValue(): Int = StateProvider.current()
}
