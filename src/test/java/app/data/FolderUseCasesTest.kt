/*
 * Tests folder creation, renaming, moving and deletion through the real folder and document
 * repositories and the hierarchy and delete use cases, using DataFixture. Creating and renaming
 * are checked for duplicate-name and not-found errors. The folder flow test subscribes, waits for
 * its folder-change subscription, then renames and deletes, and the flow ends with an error on the
 * delete. The move tests check that a folder cannot go into itself or its child, that parents and
 * ancestor ids are updated, and that child counts follow. The delete test checks that deleting a
 * folder also removes its nested folders and documents.
 */
package app.data

import app.async2.AsyncOk
import app.async2.ResultErr
import app.async2.ResultOk
import app.document.ui.EntityType
import app.document.usecase.DeleteEntitiesUseCase
import app.document.usecase.FolderHierarchyUseCase
import app.document.usecase.GetFolderUseCase
import app.util4.DuplicateNameError
import app.util4.NotFoundError
import app.util4.StyleResM
import com.dranovel.docscanner.domain.document.EntityId
import com.dranovel.docscanner.domain.document.Folder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FolderUseCasesTest {
    private val f = DataFixture()

    @After
    fun close() = f.db.close()

    @Test
    fun createRenameFolders_folderFlowEmitsTheRename() = runBlocking {
        val folder = f.folder("Work")
        // With false as the last argument a duplicate name is refused; with true the repository
        // picks the free name "Work (1)".
        assertEquals(DuplicateNameError, (f.folders.createFolder(null, "Work", false) as ResultErr).error)
        assertEquals("Work (1)", f.folders.createFolder(null, "Work", true)()!!.name)
        // Parent id 999 does not exist.
        assertEquals(NotFoundError, (f.folders.createFolder(999, "Sub", false) as ResultErr).error)

        val seen = mutableListOf<Any?>()
        // take(3) stops the flow after the first value, the rename and the value produced by the
        // delete.
        val job = launch(Dispatchers.Default) { GetFolderUseCase(f.folders).getFolder(folder.folderId).take(3).toList(seen) }
        withTimeout(5000) { while (seen.isEmpty()) kotlinx.coroutines.delay(10) }
        // The flow watches the folder changes after its first value.
        withTimeout(5000) { f.folders._updatedFolders.subscriptionCount.first { it >= 1 } }
        // The refused rename must add no value to the flow, because seen[1] has to be the later
        // rename.
        assertEquals(DuplicateNameError, (f.folders.renameFolder(folder.folderId, "Work (1)") as ResultErr).error)
        assertTrue(f.folders.renameFolder(folder.folderId, "Projects") is ResultOk)
        withTimeout(5000) { while (seen.size < 2) kotlinx.coroutines.delay(10) }
        assertEquals("Projects", ((seen[1] as AsyncOk<*, *>).value as Folder).name)
        // Deleting the folder ends its flow with an error.
        assertTrue(f.folders.deleteFolder(folder.folderId) is ResultOk)
        withTimeout(5000) { job.join() }
        // Only the third value's type is checked, not which error it carries.
        assertTrue(seen[2] !is AsyncOk<*, *>)
    }

    @Test
    fun moveEntities_refusesAFolderIntoItselfOrItsChild() = runBlocking {
        val outer = f.folder("Outer")
        val inner = f.folder("Inner", outer.folderId)
        val target = f.folder("Target")
        val doc = f.document("Scan", null, "a")
        val move = FolderHierarchyUseCase(f.documents, f.folders)
        val outerId = EntityId(EntityType.Folder, outer.folderId)
        // Moving Outer into itself, or into its child Inner, is refused with the StyleResM error,
        // and nothing is moved.
        assertEquals(StyleResM, (move.moveEntities(listOf(outerId), outer.folderId) as ResultErr).error)
        assertEquals(StyleResM, (move.moveEntities(listOf(outerId), inner.folderId) as ResultErr).error)

        // A single call moves a folder and a document together.
        assertTrue(move.moveEntities(listOf(outerId, EntityId(EntityType.Document, doc.id)), target.folderId) is ResultOk)
        assertEquals(target.folderId, f.folders.getFolder(outer.folderId)()!!.parentFolderId)
        assertEquals(target.folderId, f.documents.getDocument(doc.id)()!!.parentFolderId)
        // collectAncestorIds(inner) returns inner, outer, target, from the folder up to the top;
        // reversed, that is target, outer, inner.
        assertEquals(listOf(target.folderId, outer.folderId, inner.folderId), move.collectAncestorIds(inner.folderId)()!!.reversed())
        // The child document count is updated in the background, so it is polled; the folder count
        // is then read only once.
        withTimeout(5000) { while (f.folders.getFolder(target.folderId)()!!.childDocumentCount != 1) kotlinx.coroutines.delay(10) }
        assertEquals(1, f.folders.getFolder(target.folderId)()!!.childFolderCount)
    }

    @Test
    fun moveEntities_intoTheFolderTheyAreInKeepsTheirNames() = runBlocking {
        val target = f.folder("Target")
        val inner = f.folder("Inner", target.folderId)
        val doc = f.document("Scan", target.folderId, "a")
        val ids = listOf(EntityId(EntityType.Folder, inner.folderId), EntityId(EntityType.Document, doc.id))
        // Target is already their parent, so the names are not checked against the entities
        // themselves.
        assertTrue(FolderHierarchyUseCase(f.documents, f.folders).moveEntities(ids, target.folderId) is ResultOk)
        // No " (1)" suffix is added.
        assertEquals("Inner", f.folders.getFolder(inner.folderId)()!!.name)
        assertEquals("Scan", f.documents.getDocument(doc.id)()!!.property.title)
    }

    @Test
    fun deleteEntities_deletesNestedFoldersAndDocuments() = runBlocking {
        val outer = f.folder("Outer")
        val inner = f.folder("Inner", outer.folderId)
        val nested = f.document("Nested", inner.folderId, "a")
        val kept = f.document("Kept", null, "b")
        // Only Outer is passed in; Inner and the Nested document under it go with it, and Kept at
        // the top level stays.
        val result = DeleteEntitiesUseCase(f.documents, f.folders, f.images)(listOf(EntityId(EntityType.Folder, outer.folderId)))
        assertTrue(result is ResultOk)
        // getAllDocuments lists only Kept.
        assertEquals(listOf(kept.id), f.documents.getAllDocuments()()!!.map { it.id })
        // No folders are left at all.
        assertTrue(f.folders.getFolders()()!!.isEmpty())
        assertTrue(f.documents.getDocument(nested.id) is ResultErr)
    }
}
