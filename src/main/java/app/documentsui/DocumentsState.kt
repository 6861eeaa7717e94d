package app.documentsui

import app.async2.AsyncEmpty
import app.async2.ValueSupplier
import app.document.ui.EntityType
import app.memo.SortedValueProvider
import app.util4.ResourceId
import com.airbnb.mvrx.MavericksState
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.document.EntityId
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.domain.document.SortOrder
import com.dranovel.docscanner.domain.document.defaultSortOrder

/**
 * State of the Documents tab: the root folders and documents, the sort order, and the edit-mode
 * selection. The view model replaces the sorters with ones that sort by sortOrder.
 */
data class DocumentsState(
    val sortOrder: SortOrder = defaultSortOrder,
    val foldersResult: ValueSupplier<List<Folder>, ResourceId> = AsyncEmpty,
    val documentsResult: ValueSupplier<List<Document>, DocumentRepository.Error> = AsyncEmpty,
    val sortedFolders: SortedValueProvider<DocumentsState, List<Folder>> = SortedValueProvider { folders },
    val sortedDocuments: SortedValueProvider<DocumentsState, List<Document>> = SortedValueProvider { documents },
    val refreshing: Boolean = false,
    val isBusy: Boolean = false,
    val isEditMode: Boolean = false,
    val selectedEntityIds: Set<EntityId> = emptySet(),
) : MavericksState {

    // Missing results count as empty lists.
    val folders: List<Folder>
        get() = foldersResult() ?: emptyList()

    val documents: List<Document>
        get() = documentsResult() ?: emptyList()

    val selectedEntityCount: Int
        get() = selectedEntityIds.size

    // True when every listed folder and document is selected (and there is at least one).
    val isAllSelected: Boolean
        get() {
            val all = folders.map { it.entityId } + documents.map { it.entityId }
            return all.isNotEmpty() && selectedEntityIds.containsAll(all)
        }

    val isAnyFolderSelected: Boolean
        get() = selectedEntityIds.any { it.type == EntityType.Folder }

    val isAnyDocumentSelected: Boolean
        get() = selectedEntityIds.any { it.type == EntityType.Document }
}
