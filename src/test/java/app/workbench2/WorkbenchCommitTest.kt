/*
 * Commits workbenches through DocumentConverters against the repository provided by Koin. Pages
 * are JPEGs drawn into the cache directory and added with AddItemsToWorkbenchUseCase. A first
 * commit creates a document, and a workbench created for adding pages then appends to it. A
 * deleted image makes the commit fail, leaves the workbench in the store and saves no document.
 */
package app.workbench2

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import app.async2.ResultOk
import app.image.ImageStore
import app.workbench.DocumentEvent
import app.workbench.Workbench
import app.workbench.WorkbenchStore
import android.graphics.BitmapFactory
import imagefilter.FilterMode
import scanner.ScanEngineType
import scanner.ScannerManager
import com.dranovel.docscanner.domain.document.DocumentRepository
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** Saving a workbench (J14): its pages become a document, rows and image files. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class WorkbenchCommitTest {

    private val koin = GlobalContext.get()
    private val repository = koin.get<DocumentRepository>()
    private val imageStore = koin.get<ImageStore>()

    /**
     * Writes a 300x400 dark JPEG with a white area at x 40..259 and y 50..349, and returns its
     * file URI.
     */
    private fun page(name: String): Uri {
        val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }
        for (x in 40 until 260) for (y in 50 until 350) bitmap.setPixel(x, y, Color.WHITE)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    /**
     * Creates a titled workbench for a new scan, adds one page per name and returns the workbench.
     * Each trailing lambda is passed an empty body.
     */
    private fun scannedWorkbench(vararg names: String): Workbench = runBlocking {
        val workbench = koin.get<CreateWorkbenchUseCase>().createWorkbenchForPage(null).value
        koin.get<AddItemsToWorkbenchUseCase>().addItems(workbench, names.map { page(it) }) {}
        workbench
    }

    @Test
    fun addPagesWorkbenchAppendsToTheDocument() = runBlocking {
        val first = scannedWorkbench("q1.jpg")
        // The first commit's result is unwrapped down to DocumentCreated to get the new document.
        val document = ((koin.get<DocumentConverters>().commit(first) {} as ResultOk).value as DocumentEvent.DocumentCreated).document
        // The workbench for adding pages is tied to the document's id and returned inside a
        // ResultOk.
        val more = (koin.get<CreateWorkbenchUseCase>().createWorkbenchForAddPages(document.id) as ResultOk).value
        koin.get<AddItemsToWorkbenchUseCase>().addItems(more, listOf(page("q2.jpg"))) {}

        val event = (koin.get<DocumentConverters>().commit(more) {} as ResultOk).value
        assertTrue(event is DocumentEvent.PagesAdded)
        // The document now has two pages, the first from the earlier commit and the second
        // appended.
        assertEquals(2, repository.listPages(document.id).invoke()!!.size)
    }

    @Test
    fun unreadableImageFailsAndKeepsTheWorkbench() = runBlocking {
        val workbench = scannedWorkbench("r1.jpg")
        // Deleting the original file makes the page unreadable when the commit runs.
        File(workbench.itemsState.value[0].originalImageUri.path!!).delete()
        assertFalse(koin.get<DocumentConverters>().commit(workbench) {} is ResultOk)
        // The same workbench is still stored under its id, and the repository holds no documents.
        assertEquals(workbench, koin.get<WorkbenchStore>().workbenches[workbench.id])
        assertTrue(repository.getAllDocuments().invoke()!!.isEmpty())
    }
}
