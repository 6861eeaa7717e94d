/*
 * One function object whose kind picks a handler: first and second hold captured values that each
 * kind casts to its own types, and p1 is the current state. Kind 2 answers a copied FolderState,
 * the other kinds answer Unit, and an unknown kind passes second and the state to a two-argument
 * callback.
 */
package app.ui.handlers

import android.net.Uri
import app.analytics.Events
import app.documentsui.DocumentsState
import app.documentsui.SelectionReducer
import app.folder.callbacks.FolderState
import app.main.navigation.ScanImagesNavigateCoroutine
import app.main.navigation.TabHostState
import app.main.navigation.WorkbenchViewModel
import app.memo.BinaryMemoizer
import redeemcode.RedeemCodeJob
import redeemcode.RedeemCodeState
import redeemcode.RedeemCodeViewModel
import app.ui.binding.UiActionHandler
import com.dranovel.docscanner.domain.document.BaseDocument
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.ui.document.DocumentFragment
import com.dranovel.docscanner.ui.documents.DocumentsFragment
import kotlinx.coroutines.launch

class DocumentEventLambda(private val kind: Int, private val first : Any?, private val second : Any?): Function1<Any?, Any?> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        val state = p1 as DocumentState
        Events.DocumentEvents.pageDragEvent().send()
        // Outside edit mode the page id is first handed to the view model through PageIdReducer,
        // then the drag starts; in edit mode the drag starts directly.
        if (state.isEditMode) {
          (first as DocumentFragment).startDragForItem((second as DocumentPage).id)
        } else {
          (first as DocumentFragment).viewModel.f(PageIdReducer((second as DocumentPage).id, 0))
          (first as DocumentFragment).startDragForItem((second as DocumentPage).id)
        }
      }
      1 -> {
        val state = p1 as DocumentsState
        // Selection by folder id is only requested when the documents list is not in edit mode.
        if (!state.isEditMode) {
          (first as DocumentsFragment).viewModel.f(SelectionReducer(id = (second as Folder).entityId(), 0))
        }
      }
      2 -> return (p1 as FolderState).copy(sortedFolders = first as BinaryMemoizer<Folder, BaseDocument>, sortedDocuments =second as BinaryMemoizer<DocumentPage, BaseDocument>)
      3 -> {
        val state = p1 as TabHostState
        // While images are being scanned, or with no uris, nothing happens; otherwise the view
        // model is updated before the scan-and-navigate coroutine is launched in its scope.
        if (!(state.isScanningImages)) {
          if ((first as List<*>).isNotEmpty()) {
            (second as WorkbenchViewModel).f(UiActionHandler(6))
            (second as WorkbenchViewModel).viewModelScope.launch(
              block = ScanImagesNavigateCoroutine(vm = second as WorkbenchViewModel, uris = first as List<Uri>)
            )
          }
        }
      }
      4 -> {
        val state = p1 as RedeemCodeState
        // Blank or whitespace-only codes, and any request while one is processing, return early
        // without launching the redeem job.
        if ((first as String).trim().isEmpty()) return Unit
        if (state.isProcessing) return Unit

        (second as RedeemCodeViewModel).f(UiActionHandler(8))
        (second as RedeemCodeViewModel).viewModelScope.launch(
          block = RedeemCodeJob(
            vm = second as RedeemCodeViewModel,
            code = (first as String)
          )
        )
      }
      else -> {
        // Builds the models of the controller from the current state
        (first as (Any?, Any?) -> Unit).invoke(second, p1)
      }
    }
    return Unit
  }
}
