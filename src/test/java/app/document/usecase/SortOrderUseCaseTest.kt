/*
 * Checks the sort rules for documents and folders. Names are compared through an English Collator,
 * so letter case does not split the order, and Descending reverses it. Creation-date sorting keeps
 * equal dates in their input order. A DataFixture supplies the documents and a database, which is
 * closed after each test.
 */
package app.document.usecase

import app.data.DataFixture
import app.document.ui.SortDirection
import app.document.ui.SortField
import app.document.ui.SortOrderStore
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.domain.document.SortOrder
import com.dranovel.docscanner.domain.document.defaultSortOrder
import com.dranovel.docscanner.domain.document.sortDocuments
import com.dranovel.docscanner.domain.document.sortFolders
import com.dranovel.docscanner.platform.document.SortOrderStoreImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Instant
import java.text.Collator
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SortOrderUseCaseTest {
    /**
     * Builds the test documents through f.document. Its database is closed after every test by
     * close().
     */
    private val f = DataFixture()

    @After
    fun close() = f.db.close()

    @Test
    fun sortRules_namesByCollatorDatesDescendingKeepTies() = runBlocking {
        // Under the English collator, "Cherry" sorts after "banana" even with its capital letter.
        // A plain String comparison would put it first, because uppercase letters come before
        // lowercase ones in code-point order.
        val collator = Collator.getInstance(Locale.ENGLISH)
        // The titles are given out of order, so an unsorted result would fail both assertions.
        val docs = listOf(f.document("banana", null, "i1"), f.document("Cherry", null, "i2"), f.document("apple", null, "i3"))
        assertEquals(listOf("apple", "banana", "Cherry"),
            SortOrder(SortField.Name, SortDirection.Ascending).sortDocuments(docs, collator).map { it.property.title })
        assertEquals(listOf("Cherry", "banana", "apple"),
            SortOrder(SortField.Name, SortDirection.Descending).sortDocuments(docs, collator).map { it.property.title })

        // Only the id and the first Instant vary. The expected orders below show that this Instant
        // is the date CreatedAt sorting reads.
        fun folder(id: Long, seconds: Long) = Folder(id, null, "f$id", 0, 0, Instant.ofEpochSecond(seconds), Instant.EPOCH)
        // Dates are 10 s, 30 s, 10 s and 20 s. Folders 1 and 3 share a date, so their relative
        // order shows whether ties stay stable.
        val folders = listOf(folder(1, 10), folder(2, 30), folder(3, 10), folder(4, 20))
        // Descending swaps the keys: equal dates keep their input order (1 before 3).
        assertEquals(listOf(2L, 4L, 1L, 3L), defaultSortOrder.sortFolders(folders, collator).map { it.folderId })
        // Ascending puts 1 and 3 first (both at 10 s, still in input order), then 4 at 20 s and 2
        // at 30 s. The default order above is this one with the date groups reversed.
        assertEquals(listOf(1L, 3L, 4L, 2L),
            SortOrder(SortField.CreatedAt, SortDirection.Ascending).sortFolders(folders, collator).map { it.folderId })
    }
}
