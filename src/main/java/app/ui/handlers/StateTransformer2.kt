/*
 * Runs one of five state updates, with owner holding the context for each kind: a
 * DocumentViewModel, FolderFragment, image handle, Matrix or Current. Kind 0 commits a finished
 * drag by sending the new page order and folding the dragged list into pagesResult. Kind 1 passes
 * uris to the folder view model. Kinds 2, 3 and every kind from 4 up copy a state with a value
 * taken from owner.
 */
package app.ui.handlers

import android.graphics.Matrix
import android.net.Uri
import app.async2.AsyncOk
import app.async.Current
import app.backup2.BackupMetadata
import app.workbench.WorkbenchImageHandle
import app.signature.editor.SignatureEditorState
import com.dranovel.docscanner.ui.backup.BackupDataDialogState
import com.dranovel.docscanner.ui.backup.BackupDataViewState
import com.dranovel.docscanner.ui.document.DocumentViewModel
import com.dranovel.docscanner.ui.folder.FolderFragment
import com.dranovel.docscanner.ui.folder.JournalEntriesSubscription

internal class StateTransformer2(private val owner: Any?, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val t = owner
        return when (kind) {
            0 -> {
                var state = p1 as DocumentState
                // Without an active drag that has items, the state is returned unchanged.
                if (state.draggingItemId != null && state.draggingItems.isNotEmpty()) {
                    val draggingItems = state.draggingItems
                    // Page id -> new position after the drag
                    val reorderList = draggingItems.mapIndexed { i, page -> page.id to i }
                    (t as DocumentViewModel).pagesOrderChannel.submit(reorderList.associate { it })
                    // The dragged order becomes the loaded pages and the drag fields are cleared,
                    // so a repeated call leaves the state as it is.
                    state = state.copy(pagesResult = AsyncOk(draggingItems), draggingItemId = null, draggingItems = emptyList())
                }
                state
            }
            1 -> {
                val uris = p1 as List<Uri>
                val viewModel = (t as FolderFragment).viewModel
                viewModel.setState(JournalEntriesSubscription(uris, viewModel))
                Unit
            }
            // A null handle sets demoImageUri to null.
            2 -> (p1 as app.imageeditor.ImageEditorState).copy(demoImageUri = (t as WorkbenchImageHandle?)?.uri)
            3 -> (p1 as SignatureEditorState).copy(lastImageMatrix = t as Matrix)
            else -> {
                val state = p1 as BackupDataDialogState
                // The Current must hold a BackupMetadata, because a null value throws at the !!
                // and another type fails the cast.
                val metadata = (t as Current<*>).invoke()!! as BackupMetadata
                state.copy(viewState = BackupDataViewState.ReadyState(metadata))
            }
        }
    }
}
