package app.data

import android.graphics.PointF
import androidx.room.Room
import app.data.repository.DocumentRepositoryImpl
import app.data.repository.FolderRepositoryImpl
import app.document.ui.PageOrientation
import app.image.Rotation
import app.image2.ImageStoreImpl
import com.dranovel.docscanner.data.room.AppDatabase
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.domain.document.PostProcessingAttr
import com.dranovel.docscanner.domain.scanner.CropPoints
import kotlinx.coroutines.flow.first
import org.robolectric.RuntimeEnvironment

/** The database and repositories built the way the app's DI definitions build them. */
class DataFixture {
    val context = RuntimeEnvironment.getApplication()
    val db: AppDatabase = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    val documents = DocumentRepositoryImpl(db.documentDao(), db.folderDao())
    val folders = FolderRepositoryImpl(db.folderDao(), documents)
    val images = ImageStoreImpl(context)

    fun page(imageId: String) = DocumentRepository.PageInput(
        DocumentPage.Property(
            "", "", CropPoints(PointF(0f, 0f), PointF(1f, 0f), PointF(0f, 1f), PointF(1f, 1f)), null,
            Rotation.R0, PostProcessingAttr.DEFAULT, "o_$imageId", imageId,
        ),
    )

    suspend fun folder(name: String, parent: Long? = null): Folder = folders.createFolder(parent, name, false)()!!

    /** A document with pages, created as the workbench does: pending first, then finished with its pages. */
    suspend fun document(title: String, folderId: Long?, vararg imageIds: String): Document {
        val pending = documents.createPendingDocument(folderId, Document.Property(title, 210, 297, PageOrientation.Portrait))()!!
        return documents.finishCreateDocument(pending.id, imageIds.map { page(it) })()!!
    }

    /** Waits until n collectors (the folder repository's own included) watch the changed-documents stream. */
    suspend fun awaitChangeSubscribers(n: Int) = kotlinx.coroutines.withTimeout(5000) {
        documents._changedDocuments.subscriptionCount.first { it >= n }
    }
}
