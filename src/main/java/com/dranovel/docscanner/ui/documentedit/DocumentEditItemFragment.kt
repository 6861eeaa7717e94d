/*
 * Shows one page of a document in the edit screen, chosen by the document and page ids passed as
 * parcelable arguments. It watches the parent view model's pages and text-mode flag and its own
 * view model's OCR data, and passes the changes to collector objects that receive the fragment
 * itself. A progress bar marks text mode while this page's OCR data is missing.
 */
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
import app.ui.binding.TextModeOcrDataSync
import app.ui.launchInRepeatOnLifecycle
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject

class DocumentEditItemFragment :
  BaseAppFragment<FragmentDocumentEditItemBinding>(FragmentDocumentEditItemBinding::inflate),
  AppMavericksView {
  /**
   * These accessors expose the private args and the binding to helpers that are handed this
   * fragment.
   */
  companion object {
    fun getArgs(fragment: DocumentEditItemFragment) = fragment.args

    fun getBinding(fragment: DocumentEditItemFragment) = fragment.binding
  }

  @Parcelize
  data class Arguments(val documentId: Long, val pageId: Long) : Parcelable

  // Keyed per page so that every page gets its own view model
  private val viewModel: DocumentEditItemViewModel by fragmentViewModel(keyFactory = { "document_edit_item_${args.pageId}" })
  private val parentViewModel: DocumentEditViewModel by parentFragmentViewModel()
  private val args: Arguments by args()

  internal val imageStore: ImageStore by inject()

  /**
   * Nothing in this class assigns these. They are internal so other code in the module can set
   * them, and onDestroyView clears them so they don't outlive the view.
   */
  internal var page: DocumentPage? = null
  internal var bitmap: Bitmap? = null

  override fun invalidate() {}

  override fun onDestroyView() {
    super.onDestroyView()
    page = null
    // Recycling frees the pixel memory right away instead of waiting for garbage collection. A
    // recycled bitmap can't be drawn, so the reference is dropped as well.
    bitmap?.recycle()
    bitmap = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    parentViewModel.onEach(DocumentEditState::pages, action = SetupPageCollector(this))

    parentViewModel.onEach(DocumentEditState::pages, DocumentEditState::isTextMode, action = SetupTextModeCollector(this))

    // Pass on OcrData to OcrPhotoView
    viewModel.onEach(DocumentEditItemState::ocrData) { binding.photoView.ocrData = it?.ocrData }
    viewModel.onEach(DocumentEditItemState::ocrData, action = TextModeOcrDataSync(this))

    // Pairing both state flows makes the bar react to a change in either one. For example, with
    // text mode on and ocrData still null the bar shows, and it hides once OCR data arrives or
    // text mode turns off.
    launchInRepeatOnLifecycle(combine(viewModel.stateFlow, parentViewModel.stateFlow) { state: DocumentEditItemState, parentState: DocumentEditState ->
      state to parentState
    }.onEach { (state, parentState) ->
      binding.progressBar.isVisible = parentState.isTextMode && state.ocrData == null
    }, viewLifecycleOwner, Lifecycle.State.STARTED)
  }
}
