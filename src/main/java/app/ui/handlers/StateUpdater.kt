/*
 * Runs one of eight small functions chosen by variant, and each casts its input to the state type
 * that branch expects. Five return a copied state with fields set, two read a field, and variant 1
 * makes a call and returns Unit.
 */
package app.ui.handlers

import app.documentsui.DocumentsState
import app.folderselect.FolderSelectState
import app.sharedialog.ShareDialogState
import app.workbench4.RenameDialogState
import com.dranovel.docscanner.domain.document.PostProcessingAttr
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadState

/** Several small state lambdas in one class; [variant] picks which one runs. */
public class StateUpdater(
  @JvmField
  public val variant: Int,
) : (Any?) -> Any? {
  public override fun invoke(value: Any?): Any? =
    when (variant) {
      0 -> (value as DocumentState).copy(didScrollToBottom = true)
      1 -> {
        Na.e_2.a(value as Na.e_2, true, false, false, false, 119)
        Unit
      }
      2 -> (value as DocumentsState).copy(selectedEntityIds = emptySet())
      3 -> (value as FolderSelectState).copy(isMoving = false)
      // Resets the three adjustment values to zero and leaves the filter type unchanged.
      4 -> (value as PostProcessingAttr).copy(brightness = 0, contrast = 0, sharpness = 0)
      5 -> (value as ShareDialogState).selectedItemIds
      6 -> (value as SignaturePadState).copy(isSaving = true)
      else -> (value as RenameDialogState).inputText
    }
}
