/*
 * Mavericks state for listing a folder's children: a sort order plus folder and document results,
 * both starting as AsyncEmpty. Sorted output is computed on read by passing the loaded list and
 * the current sortOrder to the BinaryMemoizer fields held in the state itself.
 */
package app.folderselect

import app.async2.AsyncEmpty
import app.async2.ValueSupplier
import app.memo.BinaryMemoizer
import app.util4.ResourceId
import com.airbnb.mvrx.MavericksState
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.domain.document.SortOrder
import com.dranovel.docscanner.domain.document.defaultSortOrder
import com.dranovel.docscanner.domain.document.sortDocuments
import com.dranovel.docscanner.domain.document.sortFolders
import java.text.Collator

data class FolderSelectChildState(
    val sortOrder: SortOrder = defaultSortOrder,
    val foldersResult: ValueSupplier<List<Folder>, ResourceId> = AsyncEmpty,
    val documentsResult: ValueSupplier<List<Document>, DocumentRepository.Error> = AsyncEmpty,
    val _sortedFolders: BinaryMemoizer<List<Folder>, SortOrder, List<Folder>> =
        BinaryMemoizer { folders: List<Folder>, order: SortOrder -> order.sortFolders(folders, Collator.getInstance()) },
    val _sortedDocuments: BinaryMemoizer<List<Document>, SortOrder, List<Document>> =
        BinaryMemoizer { documents: List<Document>, order: SortOrder -> order.sortDocuments(documents, Collator.getInstance()) },
) : MavericksState {
    // Null while foldersResult holds no value; for example, once folders load, they come back
    // ordered by sortOrder.
    val sortedFolders: List<Folder>?
        get() = foldersResult()?.let { _sortedFolders.call(it, sortOrder) }
}
