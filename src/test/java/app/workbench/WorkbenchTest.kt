/*
 * Checks item insertion into a Workbench: where items go, the sequential ids from nextItemId, and
 * the capacity given by a FolderEntry's second argument.
 */
package app.workbench

import android.net.Uri
import app.files.TempFileManager
import app.workbench2.ClearWorkbenchUseCase
import app.workbench2.DeleteWorkbenchItemUseCase
import com.dranovel.docscanner.domain.document.PostProcessingAttr
import com.dranovel.docscanner.domain.scanner.CropPoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WorkbenchTest {

    /**
     * Inserts an item with default crop and processing at the given index, where -1 appends. The
     * file URI is built from the item's id.
     */
    private fun Workbench.add(index: Int = -1): WorkbenchItem {
        val id = nextItemId()
        return insertItem(index, id, Uri.parse("file:///scan/$id.jpg"), CropPoints.default, CropPoints.default, PostProcessingAttr.DEFAULT)
    }

    @Test
    fun itemsGoWhereAskedUntilTheEntryIsFull() {
        // Adding pages to a document with two free slots.
        val workbench = Workbench("w1", WorkbenchEntry.FolderEntry(7L, 2))
        // The first item gets id 0 and is appended. The second gets id 1 and is inserted at 0, so
        // the order becomes [1, 0].
        val first = workbench.add()
        val second = workbench.add(0)
        assertEquals(listOf(second.id, first.id), workbench.itemsState.value.map { it.id })
        assertEquals(listOf(0L, 1L), listOf(first.id, second.id))
        // Both slots are filled, so canAddItem is false and a third insert throws
        // IllegalStateException.
        assertFalse(workbench.canAddItem())
        assertTrue(runCatching { workbench.add() }.exceptionOrNull() is IllegalStateException)
    }
}
