/*
 * A state reducer that replaces the documents list and the whole selection set at once. The
 * constructor's pages become documents, while the state's pages and isDocumentMode stay as they
 * are.
 */
package app.sharedialog

import com.dranovel.docscanner.domain.document.Document

class UpdateItemsState(
    val pages: List<Document>,
    val selectedIds: Set<Long>
) : (ShareDialogState) -> ShareDialogState {
    override fun invoke(state: ShareDialogState): ShareDialogState {
        return state.copy(
            documents = pages,
            selectedItemIds = selectedIds
        )
    }
}
