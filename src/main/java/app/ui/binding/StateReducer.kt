/*
 * Bundles five single-value state updates into one function object: captured0 picks the state type
 * and field, and captured1 supplies the new value.
 */
package app.ui.binding

import com.dranovel.docscanner.domain.document.DocumentPageOcrData
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.ui.backup.BackupDataDialogState
import com.dranovel.docscanner.ui.backup.BackupDataViewState
import app.documentsui.DocumentsState
import app.signature.editor.SignatureEditorState
import app.checkin2.CheckInResult
import app.async2.ValueSupplier
import ui.checkin.CheckInViewState

// captured0 selects which state update is applied; captured1 is the value it applies.
class StateReducer(
    val captured1: Any?,
    val captured0: Int
) : Function1<Any, Any> {
    /**
     * Codes above 3 and negative codes all reach the check-in branch; a state or value of the
     * wrong type throws ClassCastException.
     */
    override fun invoke(state: Any): Any = when (captured0) {
        0 -> (state as DocumentEditItemState).copy(ocrData = captured1 as DocumentPageOcrData)
        1 -> {
            val t = state as DocumentsState
            t.copy(foldersResult = captured1 as ValueSupplier<List<Folder>, Nothing>)
        }
        2 -> {
            val t = state as SignatureEditorState
            t.copy(selectedSignatureObjectId = captured1 as String)
        }
        3 -> {
            val t = state as BackupDataDialogState
            t.copy(data = captured1 as BackupDataViewState)
        }
        else -> {
            val t = state as CheckInViewState
            // Ends a check-in: the in-progress flag is cleared and only the status is kept from
            // the result.
            t.copy(isCheckingIn = false, checkInStatus = (captured1 as CheckInResult).status)
        }
    }
}
