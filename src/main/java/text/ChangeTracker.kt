package text

import state.ReadableState

class ChangeTracker(
    val state: ReadableState<Any?>,
    val parent: ChangeTracker?
) {
    val initialValue = state.value

    /**
     * Returns true if this state or any parent state has changed since the tracker was created.
     */
    fun hasChanged(): Boolean {
        // The comparison is by identity, so an equal but newly created value counts as a change.
        return state.value !== initialValue ||
                (parent != null && parent.hasChanged())
    }
}
