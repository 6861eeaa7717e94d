/*
 * Reducer that moves the dragged item to index in draggingItems; with no dragged id, or one that
 * is not found, the state comes back unchanged.
 */
package app.ui.handlers

class PageMoveReducer(val index: Int) : Function1<DocumentState, DocumentState> {
  override fun invoke(state: DocumentState): DocumentState {
    return if (state.draggingItemId != null) {
      val draggingIndex =
        state.draggingItems.indexOfFirst {
          it.id == state.draggingItemId
        }
      if (draggingIndex < 0) {
        return state
      }

      val newDraggingItems = state.draggingItems.toMutableList()
      val draggingItem = newDraggingItems.removeAt(draggingIndex)
      // Index counts positions after the removal; a value outside 0..that size makes add throw.
      newDraggingItems.add(index, draggingItem)

      state.copy(draggingItems = newDraggingItems)
    } else {
      state
    }
  }
}
