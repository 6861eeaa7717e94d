package app.ui.binding

import com.dranovel.docscanner.ui.documentedit.DocumentEditViewModel
import com.dranovel.docscanner.ui.documentedit.openImageCrop
import kotlinx.coroutines.launch

/**
 * Opens the crop screen for the page at pageIndex, as the sign and filter actions open theirs.
 */
class CropPageAction(
    private val pageIndex: Int,
    private val viewModel: DocumentEditViewModel,
) : (DocumentEditState) -> Unit {
    override fun invoke(state: DocumentEditState) {
        // A missing page or a crop screen already opening ends the action, so none opens twice.
        val page = state.pages.getOrNull(pageIndex) ?: return
        if (state.isOpeningImageCrop) return
        viewModel.updateState { copy(isOpeningImageCrop = true) }
        viewModel.viewModelScope.launch { viewModel.openImageCrop(page) }
    }
}
