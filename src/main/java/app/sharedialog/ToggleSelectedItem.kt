/*
 * A state reducer that flips one item's selection. It removes the id if present and adds it
 * otherwise, leaving every other field unchanged.
 */
package app.sharedialog

class ToggleSelectedItem(
    val itemId: Long
) : (ShareDialogState) -> ShareDialogState {
    override fun invoke(state: ShareDialogState): ShareDialogState {
        return state.copy(selectedItemIds = if (state.selectedItemIds.contains(itemId)) {
            state.selectedItemIds.minus(itemId)
        } else {
            state.selectedItemIds.plus(itemId)
        })
    }
}
