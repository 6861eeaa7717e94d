package app.data

import android.graphics.PointF
import androidx.room.Room
import app.async2.ResultOk
import app.data.repository.DocumentRepositoryImpl
import app.data.repository.FolderRepositoryImpl
import app.document.ui.PageOrientation
import app.image.Rotation
import com.dranovel.docscanner.data.room.AppDatabase
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.document.PostProcessingAttr
import com.dranovel.docscanner.domain.scanner.CropPoints
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataLayerSmokeTest {
    @Test
    fun smoke() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        val docs = DocumentRepositoryImpl(db.documentDao(), db.folderDao())
        val folders = FolderRepositoryImpl(db.folderDao(), docs)
        val folder = folders.createFolder(null, "F", true).invoke()!!
        val doc = docs.createPendingDocument(folder.folderId, Document.Property("Scan", 210, 297, PageOrientation.Portrait)).invoke()!!
        val page = DocumentRepository.PageInput(DocumentPage.Property("", "", CropPoints(PointF(0f,0f), PointF(1f,0f), PointF(0f,1f), PointF(1f,1f)), null, Rotation.R0, PostProcessingAttr.DEFAULT, "o1", "f1"))
        val done = docs.finishCreateDocument(doc.id, listOf(page, page.copy(property = page.property.copy(finalImageId = "f2"))))
        println(done)
        println(docs.fetchDocuments(folder.folderId))
        println(docs.listPages(doc.id))
        println(folders.getFolder(folder.folderId))
        assertEquals(true, done is ResultOk)
    }
}
