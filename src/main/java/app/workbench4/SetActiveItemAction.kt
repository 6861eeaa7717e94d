/*
 * Reducer that marks an item active along with its index in itemIds.
 */
package app.workbench4

class SetActiveItemAction(
   private val param: Long,
) : (WorkbenchState) -> WorkbenchState {

   override fun invoke(state: WorkbenchState): WorkbenchState {
      // An id not in itemIds gives index -1.
      return state.copy(activeItemId = param, activeItemIndex = state.itemIds.indexOf(param))
   }
}
