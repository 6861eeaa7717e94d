/*
 * Combines two reducers chosen by kind. Kind 0 toggles an EntityId in FolderState's selection. Any
 * other kind moves an image crop view model to the page after the current one; it acts through the
 * view model and returns Unit instead of a new state.
 */
package app.folder.callbacks

import app.callbacks.CropCompleteAction
import app.errors.NotFoundError
import app.imagecrop.CropItemAction
import app.imagecrop.CropViewState
import com.dranovel.docscanner.domain.document.EntityId
import com.dranovel.docscanner.ui.imagecrop.ImageCropViewModel

// kind selects which state reducer runs.
class SelectionToggleAction(
  private val target: Any?,
  private val kind: Int
) : (Any?) -> Any? {
  override fun invoke(arg: Any?): Any? {
    val target = this.target
    when (kind) {
      0 -> {
        val state = arg as FolderState
        val selectedIds: Set<EntityId> = state.selectedEntityIds
        val id = target as EntityId
        return state.copy(
          selectedEntityIds = if (selectedIds.contains(id)) selectedIds - id else selectedIds + id
        )
      }
      else -> {
        val state = arg as CropViewState
        val viewModel = target as ImageCropViewModel
        val session = viewModel.session
        if (session != null) {
          val pages = session.pages
          // Position after the current page; 0 when the current page isn't found.
          val nextIndex = maxOf(pages.value.indexOfFirst { it.id == state.currentPageId } + 1, 0)
          // Past the last page, CropCompleteAction kind 2 runs instead of selecting a page.
          if (nextIndex >= state.pageCount) {
            viewModel.withState(CropCompleteAction(viewModel, 2))
          } else {
            val page = pages.value.getOrNull(nextIndex)
            // Reached when pageCount exceeds the page list; posts a NotFoundError event.
            if (page == null) {
              viewModel.events.post(ImageCropViewModel.ViewModelEvent.Error(NotFoundError))
              return Unit
            }
            viewModel.setState(CropItemAction(page))
          }
          return Unit
        }
        // Without a session nothing changes.
        return Unit
      }
    }
  }
}
