/*
 * Holds the image list, the selected page and the id of the card being dragged, and turns page,
 * drag and removal calls into state updates. The factory builds the initial state from a list
 * stored in the shared state manager under the arguments' key and selects the first item.
 * onCardDragStarted stores the dragged item id, and onDragCommit resets it to null.
 */
package com.dranovel.docscanner.ui.imageselection

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import app.sharedstate.SharedStateManager
import imageselection.ImageSelectionEvent
import imageselection.ImageSelectionState
import imageselection.MoveDraggingCardAction
import imageselection.RemoveImageAction
import imageselection.SelectPageAction

class ImageSelectionViewModel(initialState: ImageSelectionState) :
  MavericksViewModel<ImageSelectionState>(initialState) {

  fun onEvent(event: ImageSelectionEvent) {
    // Page selection is the only event handled, applied through the SelectPageAction reducer.
    when (event) {
      is ImageSelectionEvent.PageSelected -> setState(SelectPageAction(event.position))
    }
  }

  fun onCardDragStarted(itemId: Long) {
    setState { copy(draggingItemId = itemId) }
  }

  fun onCardMoved(toPosition: Int) {
    setState(MoveDraggingCardAction(toPosition))
  }

  fun onDragCommit() {
    setState { copy(draggingItemId = null) }
  }

  fun removeItem(item: ImageItem) {
    setState(RemoveImageAction(item.id))
  }

  companion object : MavericksViewModelFactory<ImageSelectionViewModel, ImageSelectionState> {
    @JvmStatic
    override fun create(viewModelContext: ViewModelContext, state: ImageSelectionState): ImageSelectionViewModel {
      val context = viewModelContext.activity
      val args = viewModelContext.args<ImageSelectionFragment.Arguments>()
      // Resolved on first use through the activity's Koin container.
      val sharedStateManager: SharedStateManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        RepositoryResolver(context).resolve()
      }
      // If nothing is stored under the key, the screen starts with no items and a null
      // selectedItemId.
      val sharedState = sharedStateManager.getList<ImageItem>(args.sharedStateKey, null)
      val imageItems = sharedState ?: emptyList()
      return ImageSelectionViewModel(state.copy(
        imageItems = imageItems,
        selectedItemId = imageItems.firstOrNull()?.id
      ))
    }
  }
}
