package app.sharedialog

import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentPage
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class ShareDialogStateTest {
  /** A Document or DocumentPage that answers only its id, which is all the share sheet reads. */
  private inline fun <reified T> item(id: Long): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
      when (method.name) {
        "getId" -> id
        "equals" -> proxy === args!![0]
        "hashCode" -> id.toInt()
        else -> "$id"
      }
    } as T

  private val pages = listOf<DocumentPage>(item(5), item(7), item(9))
  private val documents = listOf<Document>(item(1), item(2), item(3))

  @Test
  fun selectionIsToggledAndReadInListOrderOfTheMode() {
    var state = ShareDialogState(isDocumentMode = true, pages = pages, documents = documents)
    for (id in listOf(9L, 5L, 42L, 7L)) state = ToggleSelectedItem(id)(state)
    state = ToggleSelectedItem(7)(state)

    assertEquals(setOf(9L, 5L, 42L), state.selectedItemIds)
    // Document mode picks pages, in page order, and drops ids with no page
    assertEquals(listOf(5L, 9L), state.selectedIdList)

    val documentsState = state.copy(isDocumentMode = false, selectedItemIds = setOf(3L, 1L, 5L))
    assertEquals(listOf(1L, 3L), documentsState.selectedIdList)
  }

  @Test
  fun updateItemsReplacesDocumentsAndSelection() {
    val state = ShareDialogState(pages = pages, selectedItemIds = setOf(5L))
    val updated = UpdateItemsState(documents, setOf(2L))(state)

    assertEquals(documents, updated.documents)
    assertEquals(pages, updated.pages)
    assertEquals(listOf(2L), updated.selectedIdList)
  }
}
