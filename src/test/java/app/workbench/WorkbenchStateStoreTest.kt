/*
 * Checks the stateStore of WorkbenchStore. serialize returns an id for a list of workbenches, and
 * deserialize with that id restores their titles, kinds, crop points and post-processing in the
 * saved order. An unknown id gives null, and an empty list serializes to null. After an empty
 * save, the earlier id restores nothing. The cleanup use case empties the store.
 */
package app.workbench

import android.net.Uri
import com.dranovel.docscanner.domain.document.PostProcessingAttr
import com.dranovel.docscanner.domain.scanner.CropPoints
import android.graphics.PointF
import imagefilter.FilterMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import workbench.CleanupWorkbenchesUseCase

/** Workbenches outlive the process through the state id MainActivity keeps in its saved state. */
@RunWith(RobolectricTestRunner::class)
class WorkbenchStateStoreTest {

    private val koin = GlobalContext.get()
    private val store = koin.get<WorkbenchStore>()

    @Test
    fun savedWorkbenchesComeBackUnderTheirStateIdOnly() {
        // A titled workbench of kind 200.
        val titled = Workbench("t", WorkbenchEntry.TitledEntry(null, "Scan 1", 200))
        val crop = CropPoints(PointF(0.1f, 0.1f), PointF(0.9f, 0.1f), PointF(0.1f, 0.9f), PointF(0.9f, 0.9f))
        // Inserting at -1 appends the item. It gets custom crop points, so the restore check can
        // tell them from the default.
        titled.insertItem(-1, titled.nextItemId(), Uri.parse("file:///a.jpg"), crop, CropPoints.default, PostProcessingAttr.DEFAULT)
        // Post-processing is changed after the insert, so the saved state has to carry the update
        // rather than the defaults.
        titled.itemsState.value[0].updatePostProcessing { it.copy(imageFilterType = FilterMode.GRAY, brightness = 20) }
        val adding = Workbench("f", WorkbenchEntry.FolderEntry(7L, 5))

        val stateId = store.stateStore.serialize(listOf(titled, adding))!!
        // An id that was never returned by serialize restores nothing.
        assertNull(store.stateStore.deserialize("another"))
        // The workbenches come back in the order they were saved.
        val (restored, restoredAdding) = store.stateStore.deserialize(stateId)!!

        assertEquals("Scan 1", (restored.mode as WorkbenchEntry.TitledEntry).title.value)
        assertEquals(200, restored.mode.kind)
        val item = restored.itemsState.value.single()
        assertEquals(crop, item.cropPoints.value)
        assertEquals(FilterMode.GRAY, item.postProcessingAttr.value.imageFilterType)
        assertEquals(20, item.postProcessingAttr.value.brightness)
        assertEquals(7L, (restoredAdding.mode as WorkbenchEntry.FolderEntry).id)
        assertEquals(5, restoredAdding.mode.kind)
        // Nothing to save leaves nothing to restore.
        assertNull(store.stateStore.serialize(emptyList()))
        // The empty save cleared the earlier state, so its id no longer restores anything.
        assertNull(store.stateStore.deserialize(stateId))
    }

    @Test
    fun cleanupAtTheTabHostDiscardsTheOpenWorkbenches() {
        // One workbench is added, and invoking the cleanup use case removes it.
        store.addWorkbench(Workbench("left", WorkbenchEntry.TitledEntry(null, "Scan", 200)))
        koin.get<CleanupWorkbenchesUseCase>()()
        assertTrue(store.workbenches.isEmpty())
    }
}
