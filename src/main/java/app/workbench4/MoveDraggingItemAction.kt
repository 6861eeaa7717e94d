/*
 * State reducer that leaves the state untouched when nothing is being dragged or the dragged id is
 * not in the list.
 */
package app.workbench4

// Moves the dragged item to the given position in draggingItemIds.
class MoveDraggingItemAction(
   private val param: Int,
) : (WorkbenchState) -> WorkbenchState {

   override fun invoke(state: WorkbenchState): WorkbenchState {
      val draggingItemId = state.draggingItemId ?: return state
      val list = state.draggingItemIds.toMutableList()
      val index = list.indexOfFirst { it == draggingItemId }
      if (index < 0) {
         return state
      }
      // The item is removed before it is inserted, so param indexes the shortened list: for
      // [1,2,3], moving 3 to position 0 gives [3,1,2].
      val itemId = list.removeAt(index)
      list.add(param, itemId)
      return state.copy(draggingItemIds = list)
   }
}
