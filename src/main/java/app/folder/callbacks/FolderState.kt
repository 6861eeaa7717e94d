/*
 * Holds the folder screen's immutable Mavericks state: load results for the current folder, its
 * folders and documents, plus sort order, edit mode, selection and scan progress. Derived lists
 * and flags are computed from these fields when read. Sorting goes through the two BinaryMemoizer
 * fields, which copy carries into each new state unless they are replaced.
 */
package app.folder.callbacks

import app.async2.AsyncEmpty
import app.async2.ValueSupplier
import app.document.ui.EntityType
import app.util4.ResourceId
import app.memo.BinaryMemoizer
import com.airbnb.mvrx.MavericksState
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.document.EntityId
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.domain.document.SortOrder
import com.dranovel.docscanner.domain.document.defaultSortOrder
import com.dranovel.docscanner.domain.document.sortDocuments
import com.dranovel.docscanner.domain.document.sortFolders
import java.text.Collator

// State of the folder screen.
data class FolderState(
  val currentFolderResult: ValueSupplier<Folder, Any?> = AsyncEmpty,
  val sortOrder: SortOrder = defaultSortOrder,
  val isEditMode: Boolean = false,
  val foldersResult: ValueSupplier<List<Folder>, ResourceId> = AsyncEmpty,
  val documentsResult: ValueSupplier<List<Document>, DocumentRepository.Error> = AsyncEmpty,
  val selectedEntityIds: Set<EntityId> = setOf(),
  val isScanningImages: Boolean = false,
  val scanningProgress: Float = 0f,
  val sortFolders: BinaryMemoizer<List<Folder>, SortOrder, List<Folder>> =
    BinaryMemoizer { folders: List<Folder>, order: SortOrder -> order.sortFolders(folders, Collator.getInstance()) },
  val sortDocuments: BinaryMemoizer<List<Document>, SortOrder, List<Document>> =
    BinaryMemoizer { documents: List<Document>, order: SortOrder -> order.sortDocuments(documents, Collator.getInstance()) }
) : MavericksState {

  // Null whenever invoking documentsResult yields no value.
  val documents: List<Document>?
    get() = documentsResult()

  // Lazy, so computed at most once per instance; copy creates a new instance, so a changed
  // sortOrder or foldersResult is seen there.
  val sortedFolders: List<Folder>? by lazy {
    foldersResult()?.let { sortFolders.call(it, sortOrder) }
  }

  val sortedDocuments: List<Document>? by lazy {
    documents?.let { sortDocuments.call(it, sortOrder) }
  }

  // Selected ids, documents first, then folders.
  val selectedItems: List<EntityId>
    get() {
      // Order follows the loaded lists rather than the set, and selected ids found in neither list
      // are left out.
      val folders = foldersResult().orEmpty()
      val documents = this.documents.orEmpty()

      return documents.filter { selectedEntityIds.contains(it.entityId) }.map { it.entityId } +
        folders.filter { selectedEntityIds.contains(it.entityId) }.map { it.entityId }
    }

  // False for an empty selection, and lazy like the sorted lists.
  val isAnyFolderSelected: Boolean by lazy {
    (selectedEntityIds.firstOrNull { it.type == EntityType.Folder }) != null
  }

  val isAnyDocumentSelected: Boolean by lazy {
    (selectedEntityIds.firstOrNull { it.type == EntityType.Document }) != null
  }

  // The folder shown, once loaded.
  val folder: Folder?
    get() = currentFolderResult()

  val folders: List<Folder>
    get() = foldersResult().orEmpty()

  val selectedEntityCount: Int
    get() = selectedEntityIds.size

  // True when every loaded folder and document is selected and there is at least one.
  val isAllSelected: Boolean
    get() {
      // Example: 2 folders and 3 documents loaded with all 5 ids selected gives true; nothing
      // loaded gives false whatever is selected.
      val all = foldersResult().orEmpty().map { it.entityId } + documents.orEmpty().map { it.entityId }
      return all.isNotEmpty() && selectedEntityIds.containsAll(all)
    }
}
