/*
 * Checks that SetActiveItemAction sets the active id and looks up its index in itemIds, giving -1
 * for an id that is not listed.
 */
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
        // Id 12 sits at index 2.
        val active = SetActiveItemAction(12L)(state)
        assertEquals(12L, active.activeItemId)
        assertEquals(2, active.activeItemIndex)

        // Id 99 is not listed, so the index becomes -1 even when applied to a state that already
        // has an active item.
        assertEquals(-1, SetActiveItemAction(99L)(active).activeItemIndex)
    }
}
