package app.workbench4

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WorkbenchStateReducersTest {

    private val state = WorkbenchState(itemIds = listOf(10L, 11L, 12L))

    @Test
    fun setActiveItemFindsItsIndexOrMinusOne() {
        val active = SetActiveItemAction(12L)(state)
        assertEquals(12L, active.activeItemId)
        assertEquals(2, active.activeItemIndex)

        assertEquals(-1, SetActiveItemAction(99L)(active).activeItemIndex)
    }

    @Test
    fun moveDraggingItemReordersTheDraggedItemOnly() {
        val dragging = state.copy(draggingItemId = 10L, draggingItemIds = state.itemIds)
        assertEquals(listOf(11L, 12L, 10L), MoveDraggingItemAction(2)(dragging).draggingItemIds)
        assertEquals(listOf(11L, 10L, 12L), MoveDraggingItemAction(1)(dragging).draggingItemIds)

        // Without a dragged item, or with one no longer in the list, nothing moves.
        assertSame(state, MoveDraggingItemAction(1)(state))
        val stale = dragging.copy(draggingItemId = 42L)
        assertSame(stale, MoveDraggingItemAction(0)(stale))
    }
}
