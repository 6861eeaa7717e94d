/*
 * Turns edit mode off through the fragment's view model when the folder and document lists are
 * both present and empty.
 */
package app.documentsui

import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.ui.documents.DocumentsFragment

class EmptyStateCollector(private val fragment: DocumentsFragment) {
    suspend fun emit(
        folders: List<Folder>?,
        documents: List<Document>?,
    ) {
        // A null list or any non-empty list leaves the state unchanged.
        if (folders != null && folders.isEmpty() && documents != null && documents.isEmpty()) {
            fragment.viewModel.updateState { copy(isEditMode = false) }
        }
    }
}
