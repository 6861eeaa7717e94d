/*
 * Runs WorkbenchViewModel against a real activity with the use cases from Koin. Scanning image
 * URIs creates a workbench with one item per image and emits ImagesScanned. An unreadable image
 * leaves the store as it was and emits nothing. createWorkbench emits WorkbenchCreated for an
 * empty workbench. Events are read from eventFlow with a two-second timeout, and state is read
 * through withState. Native graphics mode lets the test bitmaps be drawn and encoded as real
 * JPEGs.
 */
package app.main.navigation

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.workbench.WorkbenchEntry
import app.workbench.WorkbenchStore
import app.workbench2.GetWorkbenchUseCase
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.settled
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The tab host's workbench actions, with the use cases Koin gives the app. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class WorkbenchViewModelTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The view model is built on the activity's context with a fresh TabHostState.
     */
    private val viewModel = WorkbenchViewModel.create(ActivityViewModelContext(activity, null), TabHostState())
    private val workbenches = GlobalContext.get().get<GetWorkbenchUseCase>()

    /**
     * Waits up to 2000 ms for the next event. If none arrives, withTimeout throws, and the
     * unreadable-image test relies on that failure.
     */
    private fun nextAction() = runBlocking { withTimeout(2000) { viewModel.eventFlow.first() } }

    /**
     * Writes a 400x600 JPEG to the cache directory and returns its file URI.
     */
    private fun imageFile(name: String): Uri {
        // A white page on a dark desk.
        val bitmap = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }
        // The white area covers x 60..339 and y 80..519.
        for (x in 60 until 340) for (y in 80 until 520) bitmap.setPixel(x, y, Color.WHITE)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun sentImagesBecomePagesOfANewWorkbenchWhichOpens() {
        viewModel.scanImages(listOf(imageFile("a.jpg"), imageFile("b.jpg")))
        // The test waits until the scanning flag clears and progress reaches 1f.
        assertTrue(settled { withState(viewModel) { !it.isScanningImages && it.scanningProgress == 1f } })
        val action = nextAction() as WorkbenchViewModel.WorkbenchAction.ImagesScanned
        val workbench = workbenches.getWorkbench(action.workbenchId)!!
        // Two images give two items in a titled workbench.
        assertEquals(2, workbench.itemCount())
        assertTrue(workbench.mode is WorkbenchEntry.TitledEntry)
    }

    @Test
    fun unreadableImageDiscardsTheWorkbench() {
        val store = GlobalContext.get().get<WorkbenchStore>()
        // The ids are recorded before the scan, so the comparison ignores any workbenches that
        // already exist.
        val before = store.workbenches.keys.toSet()
        viewModel.scanImages(listOf(Uri.fromFile(File("/nonexistent/x.jpg"))))
        // The workbench made for the scan is discarded again: once the scan has run, none stays in the store,
        // and none opens (it shows in the store only while the scan runs).
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        assertEquals(before, store.workbenches.keys.toSet())
        // No event arrives, so nextAction's timeout makes it fail.
        assertTrue(runCatching { nextAction() }.isFailure)
    }

    @Test
    fun cameraScanCreatesAWorkbenchForTheCamera() {
        // The camera path creates a workbench that starts with zero items.
        viewModel.createWorkbench()
        val action = nextAction() as WorkbenchViewModel.WorkbenchAction.WorkbenchCreated
        assertEquals(0, workbenches.getWorkbench(action.workbenchId)!!.itemCount())
    }
}
