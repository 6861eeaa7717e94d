/*
 * Exercises the document use cases and repository calls against the app's real database,
 * repositories and image store, all obtained through DataFixture under Robolectric. Each test
 * builds folders and documents through the fixture, calls a use case or a repository method, and
 * then checks the stored rows or the values a flow emits. The flow tests collect in a job launched
 * on Dispatchers.Default and poll until the first values arrive. They then wait for one more
 * change-stream subscriber before changing anything, so the change cannot be emitted before the
 * flow listens. The database is closed after every test.
 */
package app.data

import app.async2.AsyncOk
import app.async2.ResultErr
import app.async2.ResultOk
import app.async2.ValueSupplier
import app.document.usecase.DeleteDocumentPageUseCase
import app.document.usecase.DocumentRepositoryHolder3
import app.document.usecase.GetDocumentUseCase
import app.document.usecase.GetRecentDocumentsUseCase
import app.document.usecase.ListDocumentsUseCase
import app.document.usecase.RenameDocumentError
import app.document.usecase.RenameDocumentUseCase
import app.document.usecase.UpdateDocumentPageTitleMemoUseCase
import app.document.usecase.UpdatePageRotationUseCase
import app.document.usecase.asFlow
import app.image.Rotation
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.ocr.OcrData
import com.dranovel.docscanner.domain.ocr.OcrShape
import com.dranovel.docscanner.domain.ocr.OcrTextBlock
import com.dranovel.docscanner.domain.ocr.OcrTextElement
import com.dranovel.docscanner.domain.ocr.OcrTextLine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DocumentUseCasesTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own fixture, and the
     * fixture's init has already waited for the folder repository's subscription.
     */
    private val f = DataFixture()

    /**
     * This relies on the fixture having opened the database and waited out the background pass in
     * its constructor, so this close does not meet a first open.
     */
    @After
    fun close() = f.db.close()

    @Test
    fun createListAndRenameDocuments_listFlowEmitsTheChange() = runBlocking {
        // The document fixture pages use each image id as the page's final image id, so the two
        // ids here become two pages in order a, b.
        val folder = f.folder("Work")
        val doc = f.document("Scan", folder.folderId, "a", "b")
        assertEquals(2, doc.pageCount)
        // The thumbnail comes from the first page, which is "a".
        assertEquals("a", doc.thumbnailImageId)
        // A second document with the same title in the same folder gets a free name.
        assertEquals("Scan (1)", f.document("Scan", folder.folderId, "c").property.title)

        // Each emission is a ValueSupplier; invoking it gives the document list, or null.
        val emissions = mutableListOf<ValueSupplier<List<Document>, DocumentRepository.Error>>()
        // take(3) ends the collection after the rename's emission, so job.join below can finish;
        // the list with both documents is read from the second emission.
        val job = launch(Dispatchers.Default) { ListDocumentsUseCase(f.documents)(folder.folderId).take(3).toList(emissions) }
        // The loop polls every 10 ms under a 5 s ceiling, so a missing emission fails with a
        // timeout instead of hanging.
        withTimeout(5000) { while (emissions.size < 2) kotlinx.coroutines.delay(10) }
        // A count of 2 covers the folder repository's own collector plus this flow's.
        f.awaitChangeSubscribers(2) // the flow watches the change streams after its first list
        // The titles are sorted so the assertion does not depend on the order the list comes in.
        assertEquals(listOf("Scan", "Scan (1)"), emissions[1].invoke()!!.map { it.property.title }.sorted())

        val rename = RenameDocumentUseCase(f.documents)
        assertTrue(rename(doc.id, "Invoice") is ResultOk)
        // Joining inside a timeout makes sure the third emission exists before emissions[2] is
        // read.
        withTimeout(5000) { job.join() }
        assertEquals(listOf("Invoice", "Scan (1)"), emissions[2].invoke()!!.map { it.property.title }.sorted())
        // Renaming onto a title the folder already holds is refused; an unknown id is NotFound.
        assertEquals(RenameDocumentError.Unknown, (rename(doc.id, "Scan (1)") as ResultErr).error)
        // No document with id 999 is created in this test's database.
        assertEquals(RenameDocumentError.NotFound, (rename(999, "X") as ResultErr).error)
    }

    @Test
    fun getDocumentFlow_emitsChangesAndNotFoundOnDelete() = runBlocking {
        // A null folder id places the document at the top level.
        val doc = f.document("Scan", null, "a")
        val flow = GetDocumentUseCase(f.documents)(doc.id)
        val seen = mutableListOf<Any?>()
        // seen keeps the raw values, so later lines cast them to AsyncOk or AsyncErr.
        val job = launch(Dispatchers.Default) { flow.take(3).toList(seen) }
        withTimeout(5000) { while (seen.isEmpty()) kotlinx.coroutines.delay(10) }
        f.awaitChangeSubscribers(2) // the flow watches the change streams after its first value
        // The rename goes straight to the repository, not through a use case; the flow still emits
        // because it watches the change streams.
        f.documents.renameDocument(doc.id, "Renamed")
        // The test waits for the rename's value before deleting, so seen[1] is the rename and
        // seen[2] the delete.
        withTimeout(5000) { while (seen.size < 2) kotlinx.coroutines.delay(10) }
        f.documents.deleteDocument(doc.id)
        withTimeout(5000) { job.join() }
        assertEquals("Renamed", ((seen[1] as AsyncOk<*, *>).value as Document).property.title)
        // The delete ends the flow's third value as an AsyncErr carrying NotFound, which also
        // completes take(3).
        assertEquals(DocumentRepository.Error.NotFound, (seen[2] as app.async2.AsyncErr<*, *>).error)
    }

    @Test
    fun reorderPages_savesTheOrderAndThumbnail() = runBlocking {
        val doc = f.document("Scan", null, "a", "b", "c")
        // The page ids are listed in the stored order a, b, c.
        val ids = f.documents.listPages(doc.id)()!!.map { it.id }
        val pagesFlow = DocumentRepositoryHolder3(f.documents).asFlow(doc.id)
        // first() takes the holder flow's current page list, before any reorder.
        assertEquals(listOf("a", "b", "c"), pagesFlow.first().invoke()!!.map { it.property.finalImageId })
        // The map sends each page id to its new order: a goes to 2, b to 0 and c to 1, so reading
        // by order gives b, c, a.
        assertTrue(f.documents.updatePagesOrder(doc.id, mapOf(ids[0] to 2, ids[1] to 0, ids[2] to 1)) is ResultOk)
        assertEquals(listOf("b", "c", "a"), f.documents.listPages(doc.id)()!!.map { it.property.finalImageId })
        // The thumbnail follows the new first page, "b".
        assertEquals("b", f.documents.getDocument(doc.id)()!!.thumbnailImageId)
    }

    @Test
    fun deletePage_renumbersAndTheLastPageDeletesTheDocument() = runBlocking {
        val doc = f.document("Scan", null, "a", "b")
        // Only image "a" gets a file on disk; image "b" has none.
        val dir = f.images.fileFor(doc.id, "a").parentFile!!.apply { mkdirs() }
        f.images.fileFor(doc.id, "a").writeText("x")
        val pages = f.documents.listPages(doc.id)()!!
        val delete = DeleteDocumentPageUseCase(f.documents, f.images)
        // Deleting page "a" (order 0) returns Missing while the document still holds page "b", and
        // the file of "a" is removed.
        assertTrue(delete(pages[0].id)() is DeleteDocumentPageUseCase.DeleteResult.Missing)
        assertFalse(f.images.fileFor(doc.id, "a").exists())
        val left = f.documents.listPages(doc.id)()!!
        // The remaining page "b" is renumbered from order 1 to order 0.
        assertEquals(listOf(0), left.map { it.order })
        assertEquals(1, f.documents.getDocument(doc.id)()!!.pageCount)

        // Deleting the only page left deletes the document too, reported as Deleted with the
        // document's id.
        val last = delete(left[0].id)()
        assertEquals(doc.id, (last as DeleteDocumentPageUseCase.DeleteResult.Deleted).documentId)
        assertEquals(DocumentRepository.Error.NotFound, (f.documents.getDocument(doc.id) as ResultErr).error)
        // The owner folder of the images goes with the document.
        assertFalse(dir.exists())
        // The same page id fails a second time, since that page is gone.
        assertTrue(delete(left[0].id) is ResultErr)
    }

    @Test
    fun pageRotationTitleAndMemo() = runBlocking {
        val doc = f.document("Scan", null, "a")
        // single() also checks that the document has exactly one page.
        val page = f.documents.listPages(doc.id)()!!.single()
        assertTrue(UpdatePageRotationUseCase(f.documents)(page.id, Rotation.R90) is ResultOk)
        // Title and memo are trimmed and cut to 50 and 1000 characters.
        assertTrue(UpdateDocumentPageTitleMemoUseCase(f.documents)(page.id, "  ${"t".repeat(60)} ", " memo ") is ResultOk)
        val saved = f.documents.getPage(page.id)()!!.property
        assertEquals(Rotation.R90, saved.rotation)
        // The 60 characters left after trimming are cut to 50.
        assertEquals("t".repeat(50), saved.title)
        assertEquals("memo", saved.memo)
        // The document's thumbnail rotation follows its first page's rotation.
        assertEquals(Rotation.R90, f.documents.getDocument(doc.id)()!!.thumbnailRotation)
        // Page id 999 does not exist, so the rotation update fails.
        assertTrue(UpdatePageRotationUseCase(f.documents)(999, Rotation.R90) is ResultErr)
    }

    @Test
    fun pageOcrData_isStoredReplacedAndSearchable() = runBlocking {
        // A document before it, so the page's document id differs from its OCR row's id.
        f.document("Other", null, "b")
        val doc = f.document("Scan", null, "a")
        // orEmpty turns a null result into an empty list, which single() then rejects.
        val page = f.documents.listPages(doc.id)().orEmpty().single()
        // Builds OcrData with one block holding one line, whose text is the words joined by a
        // space, with one element per word.
        fun ocr(vararg words: String): OcrData {
            val shape = OcrShape(null, null)
            val line = OcrTextLine(words.joinToString(" "), words.map { OcrTextElement(it, 0f, shape) }, 0f, shape)
            return OcrData(blocks = listOf(OcrTextBlock(listOf(line), shape)))
        }
        // A page with no stored OCR reads back as null, not as an error.
        assertEquals(null, f.documents.getPageOcrData(page.id)())
        assertTrue(f.documents.updatePageOcrData(page.id, ocr("Total", "due")) is ResultOk)
        // The second update replaces the first instead of adding to it.
        assertTrue(f.documents.updatePageOcrData(page.id, ocr("Amount", "paid")) is ResultOk)
        assertEquals(ocr("Amount", "paid"), f.documents.getPageOcrData(page.id)()!!.ocrData)
        assertTrue(f.documents.getPage(page.id)()!!.hasOcrData)
        // The search text is the joined text without whitespace.
        assertEquals(listOf(doc.id), f.documents.searchOcrData("tpai")()!!.map { it.documentId })
        // "Total" came only from the replaced OCR data; a search with no match comes back as a
        // NotFound error, not as an empty list.
        assertEquals(DocumentRepository.Error.NotFound, (f.documents.searchOcrData("Total") as ResultErr).error)
        // Updating the OCR data of the unknown page 999 fails with NotFound.
        assertEquals(DocumentRepository.Error.NotFound, (f.documents.updatePageOcrData(999, ocr("x")) as ResultErr).error)
    }
}
