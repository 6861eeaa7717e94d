package app.ui.state

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The document menu and share sheet name their rows by numeric resource id; those ids must stay pinned. */
@RunWith(RobolectricTestRunner::class)
class DocumentMenuResourceIdsTest {
  @Test
  fun menuAndShareSheetIdsResolve() {
    val res = RuntimeEnvironment.getApplication().resources
    assertEquals("Save as PDF", res.getString(2131952013))
    assertEquals("ic_rename_24px", res.getResourceEntryName(2131231124))
    assertEquals("3 pages selected", res.getQuantityString(2131820550, 3, 3))
  }
}
