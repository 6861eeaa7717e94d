/*
 * Checks that a workbench created for a page gets a title built from R.string.dateTemplate. The
 * "##date" in it is replaced by today's date, formatted with a pattern that comes from a string
 * resource.
 */
package app.workbench2

import app.workbench.WorkbenchEntry
import com.dranovel.docscanner.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/** A new scan's document name: the name template with today's date in the pattern string 0x7f130107 gives. */
@RunWith(RobolectricTestRunner::class)
class DocumentNameTest {
    @Test
    fun aNewDocumentsNameDateFollowsThePatternString() {
        val app = RuntimeEnvironment.getApplication()
        // createWorkbenchForPage(null) returns a holder whose value has a TitledEntry mode.
        val entry = GlobalContext.get().get<CreateWorkbenchUseCase>().createWorkbenchForPage(null).value.mode as WorkbenchEntry.TitledEntry
        val date = DateTimeFormatter.ofPattern(app.getString(0x7f130107)).format(LocalDate.now())
        // The test rebuilds the expected title the same way and compares it with the entry's
        // title.
        assertEquals(app.getString(R.string.dateTemplate).replace("##date", date), entry.title.value)
    }
}
