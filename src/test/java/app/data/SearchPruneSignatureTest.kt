/*
 * Tests entity search, the pruning of leftover resources, and user signatures against the
 * fixture's database. Search is checked across document titles, page memos and folder names, and
 * it must see a rename made after an earlier search. Prune is run on a pending document, a
 * referenced image, a stray image file and an image folder whose owner has no document. The
 * signature test builds UserSignatureRepositoryImpl over the tag DAO and walks through creating,
 * soft deleting and deleting.
 */
package app.data

import app.async2.ResultErr
import app.async2.ResultOk
import app.document.usecase.PruneResourcesUseCase
import app.document.usecase.SearchEntitiesUseCase
import app.document.usecase.invoke
import app.document.usecase.prune
import app.usersignature.UserSignatureRepositoryImpl
import app.util4.NotFoundError
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.Folder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchPruneSignatureTest {
    private val f = DataFixture()

    @After
    fun close() = f.db.close()

    @Test
    fun search_findsDocumentsByTitleAndPageMemoAndFoldersByName() = runBlocking {
        val folder = f.folder("Receipts")
        val invoice = f.document("Invoice March", folder.folderId, "a")
        val other = f.document("Holiday", null, "b")
        val page = f.documents.listPages(other.id)().orEmpty().single()
        // The page gets an empty title and the memo "march plans", so only the memo can match.
        f.documents.updatePageTitleMemo(page.id, "", "march plans")
        val search = SearchEntitiesUseCase(f.documents, f.folders)

        // The lowercase query matches the title "Invoice March" and the memo "march plans", so the
        // matching ignores case.
        val found = search("march")
        assertEquals(setOf(invoice.id, other.id), found.filterIsInstance<Document>().map { it.id }.toSet())
        // "rece" matches the start of "Receipts".
        assertEquals(listOf("Receipts"), search("rece").filterIsInstance<Folder>().map { it.name })
        // A rename after a search is seen by the next search.
        f.documents.renameDocument(invoice.id, "Bill")
        assertEquals(listOf(other.id), search("march").filterIsInstance<Document>().map { it.id })
    }

    @Test
    fun prune_removesPendingDocumentsAndUnreferencedImages() = runBlocking {
        val kept = f.document("Kept", null, "a")
        val pending = f.documents.createPendingDocument(null, kept.property)()!!
        f.images.fileFor(kept.id, "a").apply { parentFile!!.mkdirs() }.writeText("x")
        // The parent folder was already made on the line above; no page refers to "stray".
        val stray = f.images.fileFor(kept.id, "stray").apply { writeText("x") }
        // Owner 999 has no document, so this whole folder has no owner.
        val orphanDir = f.images.fileFor(999, "z").apply { parentFile!!.mkdirs(); writeText("x") }.parentFile!!

        val result = PruneResourcesUseCase(f.context, f.db.documentDao()).prune()
        // The pending document is gone, Kept's referenced image stays, and the stray file and the
        // folder of owner 999 are removed.
        assertEquals(PruneResourcesUseCase.PruneResult(1, 2), result)
        assertTrue(f.documents.getDocument(pending.id) is ResultErr)
        assertTrue(f.images.fileFor(kept.id, "a").exists())
        assertFalse(stray.exists())
        assertFalse(orphanDir.exists())
    }

    @Test
    fun userSignatures_createSoftDeleteAndDelete() = runBlocking {
        val repository = UserSignatureRepositoryImpl(f.db.tagDao())
        val a = repository.pageSignatures(300, 100)()!!
        val b = repository.pageSignatures(200, 80)()!!
        assertEquals(setOf(a.id, b.id), repository.loadSignatures()()!!.map { it.id }.toSet())
        // Soft deleting returns ResultOk and leaves signature a stored.
        assertTrue(repository.softDeleteSignature(a.id) is ResultOk)
        // A soft-deleted signature is hidden from the visible list but kept for the pages using it.
        assertEquals(listOf(b.id), repository.loadSignatures()()!!.map { it.id })
        assertEquals(listOf(a.id), repository.getSoftDeletedSignatures()()!!.map { it.id })
        assertTrue(repository.deleteSignature(b.id) is ResultOk)
        // The second delete of b fails with NotFound, so a deletion is not silently repeated.
        assertEquals(NotFoundError, (repository.deleteSignature(b.id) as ResultErr).error)
        // listSignatures still returns the soft-deleted a, unlike loadSignatures.
        assertEquals(listOf(a.id), repository.listSignatures()()!!.map { it.id })
    }
}
