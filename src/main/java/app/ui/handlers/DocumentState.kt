package app.ui.handlers

import app.async2.ValueSupplier
import app.async2.AsyncEmpty
import app.async2.AsyncErr
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.domain.document.DocumentRepository

public data class DocumentState(
  public val isEditMode: Boolean = false,
  @PersistState
  public val didScrollToBottom: Boolean = false,
  public val documentResult: ValueSupplier<Document, DocumentRepository.Error> = AsyncEmpty,
  public val pagesResult: ValueSupplier<List<DocumentPage>, DocumentRepository.Error> = AsyncEmpty,
  public val selectedItemIds: Set<Long> = emptySet(),
  public val isScanningImages: Boolean = false,
  public val scanningProgress: Float = 0f,
  public val draggingItemId: Long? = null,
  public val draggingItems: List<DocumentPage> = emptyList(),
) : MavericksState {
  /**
   * These lazies are created per instance and capture this. Every copy() therefore gets fresh ones
   * tied to the copy. Only selected ids that still match a loaded page are counted: pages 1, 2, 3
   * with selection {2, 9} count 1.
   */
  public val selectedItemCount: Int by lazy { pages?.count { selectedItemIds.contains(it.id) } ?: 0 }

  public val isAnySelected: Boolean by lazy { selectedItemCount > 0 }

  /** Never true for a document without pages. */
  public val isAllSelected: Boolean by lazy { (pages?.size ?: 0) > 0 && selectedItemCount == pages?.size }

  /** The loaded document, or null until it has loaded; the toolbar shows its name. */
  public val document: Document?
    get() = documentResult()

  /** Picked images are being scanned into a workbench; adding more waits until it ends. */
  public val isProcessing: Boolean
    get() = isScanningImages

  /** The document was deleted (its lookup now reports NotFound), so the screen leaves. */
  public val isDeleted: Boolean
    get() = (documentResult as? AsyncErr)?.error == DocumentRepository.Error.NotFound

  /**
   * Nullable, so callers must handle pages that have not loaded.
   */
  public val pages: List<DocumentPage>?
    get() = pagesResult.invoke()

  /** Ids of the loaded pages that are currently selected, in page order. */
  public val selectedPageIds: ArrayList<Long>
    get() {
      val selectedPages = ArrayList<DocumentPage>()
      // Walks pages rather than selectedItemIds, so output follows page order and drops ids with
      // no loaded page. Example: pages 5, 7, 9 with selection {9, 5, 42} gives [5, 9].
      for (page in pages ?: emptyList()) {
        if (selectedItemIds.contains(page.id)) {
          selectedPages.add(page)
        }
      }
      val ids = ArrayList<Long>(selectedPages.size)
      for (page in selectedPages) {
        ids.add(page.id)
      }
      return ids
    }
}
