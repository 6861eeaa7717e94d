package app.ui.handlers

import app.async2.AsyncOk
import com.dranovel.docscanner.domain.document.DocumentPage
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The document screen's edit-mode selection and drag-to-reorder bookkeeping. */
class DocumentStateTest {
  /** A page that answers only its id, which is all these rules read. */
  private fun page(id: Long): DocumentPage =
    Proxy.newProxyInstance(DocumentPage::class.java.classLoader, arrayOf(DocumentPage::class.java)) { proxy, method, args ->
      when (method.name) {
        "getId" -> id
        "equals" -> proxy === args!![0]
        "hashCode" -> id.toInt()
        else -> "page$id"
      }
    } as DocumentPage

  private val pages = listOf(page(1), page(2), page(3))
  private val loaded = DocumentState(isEditMode = true, pagesResult = AsyncOk(pages))

  private fun DocumentState.select(vararg ids: Long) = ids.fold(this) { s, id -> IdSetToggler(id)(s) as DocumentState }

  @Test
  fun selectionCountsOnlyLoadedPagesAndTogglesBack() {
    assertFalse(loaded.isAnySelected)
    assertFalse(DocumentState().isAllSelected)

    val some = loaded.select(2, 9)
    assertEquals(1, some.selectedItemCount)
    assertTrue(some.isAnySelected)
    assertFalse(some.isAllSelected)
    assertEquals(listOf(2L), some.selectedPageIds)

    val all = some.select(3, 1)
    assertTrue(all.isAllSelected)
    assertEquals(listOf(1L, 2L, 3L), all.selectedPageIds)

    assertEquals(setOf(9L), all.select(1, 2, 3).selectedItemIds)
  }

  @Test
  fun dragMovesTheDraggedPageOnlyWhileDragging() {
    val dragging = loaded.copy(draggingItemId = 1, draggingItems = pages)
    val moved = PageMoveReducer(2)(dragging)
    assertEquals(listOf(2L, 3L, 1L), moved.draggingItems.map { it.id })
    // The loaded pages keep their order until the drag is committed
    assertEquals(listOf(1L, 2L, 3L), moved.pages!!.map { it.id })

    assertSame(loaded, PageMoveReducer(0)(loaded))
    val unknown = dragging.copy(draggingItemId = 42)
    assertSame(unknown, PageMoveReducer(0)(unknown))
  }
}
