package com.dranovel.docscanner.ui.documentedit

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.dranovel.docscanner.databinding.FragmentDocumentEditItemBinding
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import app.ui.binding.DocumentEditItemState
import app.ui.binding.DocumentEditState
import app.image.ImageStore
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject
import util.launchRepeatingOnLifecycle

class DocumentEditItemFragment :
  BaseAppFragment<FragmentDocumentEditItemBinding>(FragmentDocumentEditItemBinding::inflate),
  AppMavericksView {
  companion object

  @Parcelize
  data class Arguments(val documentId: Long, val pageId: Long) : Parcelable

  // Keyed per page so that every page gets its own view model
  private val viewModel: DocumentEditItemViewModel by fragmentViewModel(keyFactory = { "document_edit_item_${args.pageId}" })
  private val parentViewModel: DocumentEditViewModel by parentFragmentViewModel()
  private val args: Arguments by args()

  private val imageStore: ImageStore by inject()

  private var page: DocumentPage? = null
  private var bitmap: Bitmap? = null

  override fun invalidate() {}

  /**
   * The bitmap belongs to this view, so it is recycled and dropped here. page is set again from
   * the parent state on the next view.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    page = null
    bitmap?.recycle()
    bitmap = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // page stays null when the parent's pages do not contain args.pageId.
    parentViewModel.onEach(DocumentEditState::pages) { pages ->
      page = pages.find { it.id == args.pageId }
    }

    // pages is watched too, so the text-mode flag is applied again whenever the page list changes.
    parentViewModel.onEach(DocumentEditState::pages, DocumentEditState::isTextMode) { _, isTextMode ->
      binding.ocrPhotoView.isTextMode = isTextMode
    }

    // Pass on OcrData to OcrPhotoView
    viewModel.onEach(DocumentEditItemState::ocrData) { binding.ocrPhotoView.ocrData = it }

    // The spinner shows only in text mode while this page's OCR data is still null. Collection
    // runs only while the view is at least STARTED.
    combine(viewModel.stateFlow, parentViewModel.stateFlow) { state: DocumentEditItemState, parentState: DocumentEditState ->
      state to parentState
    }.onEach { (state, parentState) ->
      binding.progressBar.isVisible = parentState.isTextMode && state.ocrData == null
    }.launchRepeatingOnLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED)
  }
}
