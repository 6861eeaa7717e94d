/*
 * Checks that UpdateItemsState replaces a ShareDialogState's documents and selected ids while
 * keeping its pages. The items are dynamic proxies that answer their id.
 */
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

  /**
   * The proxies compare by identity, so assertEquals on these lists passes only when the same
   * instances are kept.
   */
  private val pages = listOf<DocumentPage>(item(5), item(7), item(9))
  private val documents = listOf<Document>(item(1), item(2), item(3))

  @Test
  fun updateItemsReplacesDocumentsAndSelection() {
    val state = ShareDialogState(pages = pages, selectedItemIds = setOf(5L))
    // The selection {5} is replaced by {2}, not merged with it, so selectedIdList ends as [2].
    val updated = UpdateItemsState(documents, setOf(2L))(state)

    assertEquals(documents, updated.documents)
    assertEquals(pages, updated.pages)
    assertEquals(listOf(2L), updated.selectedIdList)
  }
}
