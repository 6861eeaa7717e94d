package com.dranovel.docscanner.ui.imageselection

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import app.sharedstate.SharedStateManager
import imageselection.ImageSelectionEvent

class ImageSelectionViewModel(initialState: ImageSelectionEvent) :
  MavericksViewModel<ImageSelectionEvent>(initialState) {

  companion object : MavericksViewModelFactory<ImageSelectionViewModel, ImageSelectionEvent> {
    @JvmStatic
    override fun create(viewModelContext: ViewModelContext, state: ImageSelectionEvent): ImageSelectionViewModel {
      val context = viewModelContext.activity
      val args = viewModelContext.args<ImageSelectionFragment.Arguments>()
      // Resolved from the activity's Koin scope on first use, at the getList call below.
      val sharedStateManager: SharedStateManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        RepositoryResolver(context).resolve()
      }
      val sharedState = sharedStateManager.getList<ImageItem>(args.sharedStateKey, null)
      // A missing shared list gives an empty pager.
      val imageItems = sharedState ?: emptyList()
      return ImageSelectionViewModel(state.copy(
        imageItems = imageItems,
        selectedItemId = imageItems.firstOrNull()?.id
      ))
    }
  }
}
