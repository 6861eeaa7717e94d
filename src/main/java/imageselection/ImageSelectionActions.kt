package imageselection

/**
 * Shows the image at position in the pager; a position outside the list keeps the current image.
 */
class SelectPageAction(private val position: Int) : (ImageSelectionState) -> ImageSelectionState {
    override fun invoke(state: ImageSelectionState): ImageSelectionState =
        state.copy(selectedItemId = state.imageItems.getOrNull(position)?.id ?: state.selectedItemId)
}

/**
 * Moves the dragged card to position, counted in the list without that card.
 */
class MoveDraggingCardAction(private val position: Int) : (ImageSelectionState) -> ImageSelectionState {
    override fun invoke(state: ImageSelectionState): ImageSelectionState {
        val index = state.imageItems.indexOfFirst { it.id == state.draggingItemId }
        if (index < 0) {
            return state
        }
        val items = state.imageItems.toMutableList()
        items.add(position, items.removeAt(index))
        return state.copy(imageItems = items)
    }
}

/**
 * Removes one image. When it was the one shown, the image that takes its place (or the new last
 * one) is shown.
 */
class RemoveImageAction(private val itemId: Long) : (ImageSelectionState) -> ImageSelectionState {
    override fun invoke(state: ImageSelectionState): ImageSelectionState {
        val index = state.imageItems.indexOfFirst { it.id == itemId }
        if (index < 0) {
            return state
        }
        val items = state.imageItems.filterIndexed { i, _ -> i != index }
        val selectedItemId =
            if (state.selectedItemId == itemId) items.getOrNull(index.coerceAtMost(items.size - 1))?.id else state.selectedItemId
        return state.copy(imageItems = items, selectedItemId = selectedItemId)
    }
}
