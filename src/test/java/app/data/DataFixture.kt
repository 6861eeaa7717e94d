package app.data

import android.graphics.PointF
import app.document.ui.FolderRepository
import app.image.ImageStore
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
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment

/** The database, repositories and image store as the app's own DI (started with the app) gives them. */
class DataFixture {
    val context = RuntimeEnvironment.getApplication()
    private val koin = GlobalContext.get()
    // Opened here, so that closing it after a test never meets the app's start work opening it on another
    // thread (Room's open and close then wait on each other's locks for good).
    val db: AppDatabase = koin.get<AppDatabase>().also { it.openHelper.writableDatabase }
    val documents = koin.get<DocumentRepository>() as DocumentRepositoryImpl
    val folders = koin.get<FolderRepository>() as FolderRepositoryImpl
    val images = koin.get<ImageStore>() as ImageStoreImpl

    init {
        // The folder repository's init pass opens the database in the background; Room deadlocks
        // when a test's db.close() meets that first open, so each test starts once the pass is done.
        kotlinx.coroutines.runBlocking { awaitChangeSubscribers(1) }
    }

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
    suspend fun awaitChangeSubscribers(n: Int) = kotlinx.coroutines.withTimeout(30000) {
        documents._changedDocuments.subscriptionCount.first { it >= n }
    }
}
