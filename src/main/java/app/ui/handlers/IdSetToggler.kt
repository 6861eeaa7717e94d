/*
 * Returns a DocumentState copy whose selectedItemIds gains the id if absent or loses it if
 * present, so {1, 2} with id 2 becomes {1}.
 */
package app.ui.handlers

internal class IdSetToggler(private val id: Long) : (Any) -> Any {
    override operator fun invoke(p1: Any): Any {
        val state = p1 as DocumentState
        val set = state.selectedItemIds
        // Toggles the id in the selection
        return state.copy(selectedItemIds = if (set.contains(id)) set - id else set + id)
    }
}
