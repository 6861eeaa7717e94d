/*
 * Checks QueryHighlighter's color spans and Folder.toSubtitle. The highlighted helper collects the
 * text under each ForegroundColorSpan, so the tests can compare plain substrings.
 */
package app.ui.epoxy

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.format.toSubtitle
import com.dranovel.docscanner.domain.document.Folder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.Instant
import search.QueryHighlighter

/** The shared list rows' texts: the search highlight (spaces skipped, case ignored) and a folder's subtitle. */
@RunWith(RobolectricTestRunner::class)
class ListItemsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Text that is not Spanned carries no highlight, so the helper returns an empty list.
     */
    private fun highlighted(text: CharSequence): List<String> {
        val spanned = text as? Spanned ?: return emptyList()
        return spanned.getSpans(0, spanned.length, ForegroundColorSpan::class.java)
            .map { spanned.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)).toString() }
    }

    @Test
    fun searchHighlightSkipsTheNamesSpacesAndMarksEveryMatch() {
        val highlighter = QueryHighlighter.get(context)
        // The query "yre" matches "y Re" in "My Receipt", skipping the space and ignoring case. It
        // also matches "yre" in "myre", so both are marked.
        assertEquals(listOf("y Re", "yre"), highlighted(highlighter.highlight("My Receipt, myre", "yre")))
        // An empty query marks nothing, and so does a query with no match.
        assertEquals(emptyList<String>(), highlighted(highlighter.highlight("My Receipt", "")))
        assertEquals(emptyList<String>(), highlighted(highlighter.highlight("My Receipt", "xyz")))
    }

    @Test
    fun folderSubtitleCountsSubfoldersOnlyWhenThereAreAny() {
        // The fourth and fifth arguments are the subfolder and document counts, as the expected
        // subtitles show.
        fun folder(folders: Int, documents: Int) = Folder(1, null, "F", folders, documents, Instant.EPOCH, Instant.EPOCH)
        val resources = context.resources
        assertEquals("3 documents", folder(0, 3).toSubtitle(resources))
        // With two subfolders, the folder count comes before the document count.
        assertEquals("2 folders, 3 documents", folder(2, 3).toSubtitle(resources))
    }
}
