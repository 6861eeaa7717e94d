/*
 * Mavericks state for the share dialog. It holds a mode flag, the pages, the documents and the
 * selected ids. selectedIdList keeps only the selected ids found in the active list, in list
 * order, so ids missing from that list drop out.
 */
package app.sharedialog

import com.airbnb.mvrx.MavericksState
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentPage

data class ShareDialogState(
    val isDocumentMode: Boolean = false,
    val pages: List<DocumentPage> = listOf(),
    val documents: List<Document> = listOf(),
    val selectedItemIds: Set<Long> = setOf()
) : MavericksState {
    /**
     * In document mode the ids come from pages; otherwise they come from documents.
     */
    val selectedIdList: ArrayList<Long>
        get() {
            return if (isDocumentMode) {
                pages
                    .filter { selectedItemIds.contains(it.id) }
                    .map { it.id } as ArrayList<Long>
            } else {
                documents
                    .filter { selectedItemIds.contains(it.id) }
                    .map { it.id } as ArrayList<Long>
            }
        }
}
