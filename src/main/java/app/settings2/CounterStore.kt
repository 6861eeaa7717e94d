package app.settings2

/**
 * Counts change only through increment and reset; both totals are read-only.
 */
interface CounterStore {
 fun reset()
 fun increment()
 fun getTotal(): Int
 fun getHits(): Int
}
