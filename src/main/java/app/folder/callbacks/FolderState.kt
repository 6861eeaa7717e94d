package app.folder.callbacks

import app.async2.Async
import app.async2.AsyncEmpty
import app.errors.AppError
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

// State of the folder screen.
data class FolderState(
  val currentFolderResult: Async<Folder, AppError> = AsyncEmpty,
  val sortOrder: SortOrder = defaultSortOrder,
  val isEditMode: Boolean = false,
  val foldersResult: Async<List<Folder>, AppError> = AsyncEmpty,
  val documentsResult: Async<List<Document>, DocumentRepository.LoadError> = AsyncEmpty,
  val selectedEntityIds: Set<EntityId> = setOf(),
  val isScanningImages: Boolean = false,
  val scanningProgress: Float = 0f,
  private val _sortedFolders: BinaryMemoizer<List<Folder>, SortOrder, List<Folder>> =
    BinaryMemoizer { folders: List<Folder>, order: SortOrder -> sortFolders(folders, order) },
  private val _sortedDocuments: BinaryMemoizer<List<Document>, SortOrder, List<Document>> =
    BinaryMemoizer { documents: List<Document>, order: SortOrder -> sortDocuments(documents, order) }
) : MavericksState {

  // Nullable; callers get null whenever documentsResult yields no value.
  val documents: List<Document>?
    get() = documentsResult()

  // Lazy is safe because the state is immutable; copy() also carries the same memoizer into each
  // new state.
  val sortedFolders: List<Folder>? by lazy {
    foldersResult()?.let { _sortedFolders(it, sortOrder) }
  }

  val sortedDocuments: List<Document>? by lazy {
    documents?.let { _sortedDocuments(it, sortOrder) }
  }

  // Selected ids, documents first, then folders.
  val selectedItems: List<EntityId>
    get() {
      // Missing lists count as empty, so selected ids whose entity isn't loaded are left out.
      val folders = foldersResult().orEmpty()
      val documents = this.documents.orEmpty()

      return documents.filter { selectedEntityIds.contains(it.entityId) }.map { it.entityId } +
        folders.filter { selectedEntityIds.contains(it.entityId) }.map { it.entityId }
    }

  // True when at least one selected id is a folder id; computed once per state instance.
  val isAnyFolderSelected: Boolean by lazy {
    (selectedEntityIds.firstOrNull { it is EntityId.Folder }) != null
  }

  val isAnyDocumentSelected: Boolean by lazy {
    (selectedEntityIds.firstOrNull { it is EntityId.Document }) != null
  }
}
