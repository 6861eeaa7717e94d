/*
 * Bundles five state conversions into one function object picked by captured0: two read a field
 * out of a state, and three return an updated copy of it.
 */
package app.ui.binding

import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadState
import app.documentsui.DocumentsState
import app.folderselect.FolderSelectState
import app.sharedialog.ShareDialogState

// captured0 selects which conversion is applied to the given state.
class DocumentConverters(val captured0: Int) : Function1<Any, Any> {
    /**
     * Each branch casts state to its own type, so pairing a code with the wrong state throws
     * ClassCastException; any code other than 0 to 3 falls to the signature pad branch.
     */
    override fun invoke(state: Any): Any = when (captured0) {
        0 -> {
            (state as DocumentEditState).pages
        }
        // Selects every listed folder and document: both id lists are merged into a set, so a
        // shared id appears once, and a null list counts as empty; documents 1,2 and folders 2,3
        // give {1,2,3}.
        1 -> {
            val t = state as DocumentsState
            val folderIds = t.foldersResult()?.map { it.entityId } ?: emptyList()
            val documentIds = t.documents?.map { it.entityId } ?: emptyList()
            t.copy(selectedEntityIds = (documentIds + folderIds).toSet())
        }
        2 -> {
            val folderSelectState = state as FolderSelectState
            // Returns to the top level: no base folder, and a stack holding only the null root
            // entry.
            folderSelectState.copy(baseFolderId = null, folderStack = listOf<Folder?>(null))
        }
        3 -> {
            val shareDialogState = state as ShareDialogState
            shareDialogState.selectedItems
        }
        else -> {
            ((state as SignaturePadState).copy(isSaving = false))
        }
    }
}
