/*
 * Wraps a TabHostViewModel built from default and exposes it read-only through state2.
 */
package state

abstract class StateHolder<T>(default: () -> T) {
    @JvmField
    val state = TabHostViewModel(default)
    open val state2: ReadOnlyState<T> get() = state
}
