package imageselection

import android.net.Uri
import com.dranovel.docscanner.ui.imageselection.ImageItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageSelectionActionsTest {

    private fun items(vararg ids: Long) = ids.map { ImageItem(it, Uri.parse("content://media/external/images/media/$it")) }

    private val state = ImageSelectionState(imageItems = items(1, 2, 3), selectedItemId = 1L)

    @Test
    fun pageSelectionShowsThatImage() {
        val selected = SelectPageAction(2)(state)
        assertEquals(3L, selected.selectedItemId)
        assertEquals(2, selected.activeItemIndex)
        assertEquals(3L, SelectPageAction(7)(selected).selectedItemId)
    }

    @Test
    fun draggedCardMovesAndTheRestKeepTheirOrder() {
        val dragging = state.copy(draggingItemId = 1L)
        assertEquals(items(2, 3, 1), MoveDraggingCardAction(2)(dragging).imageItems)
        assertEquals(items(2, 1, 3), MoveDraggingCardAction(1)(dragging).imageItems)
        assertSame(state, MoveDraggingCardAction(1)(state))
    }

    @Test
    fun removingTheShownImageShowsItsNeighbour() {
        val removed = RemoveImageAction(1L)(state)
        assertEquals(items(2, 3), removed.imageItems)
        assertEquals(2L, removed.selectedItemId)
        assertEquals(2, removed.imageCount)

        val last = RemoveImageAction(3L)(state.copy(selectedItemId = 3L))
        assertEquals(2L, last.selectedItemId)
        // Removing another image keeps the shown one; removing the only one leaves none.
        assertEquals(1L, RemoveImageAction(2L)(state).selectedItemId)
        val empty = RemoveImageAction(5L)(ImageSelectionState(items(5), 5L))
        assertEquals(null, empty.selectedItemId)
        assertEquals(-1, empty.activeItemIndex)
    }
}
