package com.dranovel.docscanner.ui.workbench

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.image.Rotation
import app.workbench.Workbench
import app.workbench2.AddItemsToWorkbenchUseCase
import app.workbench2.CreateWorkbenchUseCase
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.eventually
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** J14: the workbench screen over a workbench of scanned pages. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class WorkbenchFragmentTest {
    private val koin = GlobalContext.get()

    private fun scannedWorkbench(vararg names: String): Workbench = runBlocking {
        val uris = names.map { name ->
            // A white page on a dark desk.
            val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }
            for (x in 40 until 260) for (y in 50 until 350) bitmap.setPixel(x, y, Color.WHITE)
            val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Uri.fromFile(file)
        }
        val workbench = koin.get<CreateWorkbenchUseCase>().createWorkbenchForPage(null).value
        koin.get<AddItemsToWorkbenchUseCase>().addItems(workbench, uris) {}
        workbench
    }

    private fun open(workbench: Workbench, fromGallery: Boolean = false): WorkbenchFragment {
        // A plain activity hosts the screen directly.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WorkbenchFragment()
        fragment.arguments = WorkbenchFragment.Arguments(TransitionOptions.SharedAxis(1, false), workbench.id, fromGallery, null).asMavericksArgs()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertTrue(eventually { fragment.view != null })
        return fragment
    }

    @Test
    fun pagesAreEditedAndSavedAsADocument() {
        val workbench = scannedWorkbench("w1.jpg", "w2.jpg", "w3.jpg")
        val fragment = open(workbench)
        val binding = fragment.binding
        // Each page of the pager shows its item, with the crop points the scan engine found.
        assertEquals(3, binding.pager.adapter!!.itemCount)
        val corners = workbench.itemsState.value[0].cropPoints.value
        assertTrue(corners.tl.x > 0.05f && corners.br.x < 0.95f)

        // Rotate the active page.
        val active = workbench.findItem(withState(fragment.viewModel) { it.activeItemId }!!)!!
        binding.actionButton4.performClick()
        assertTrue(eventually { active.rotation.value == Rotation.R90 })

        // Dragging the first thumbnail behind the second reorders the pages; the shown page stays.
        val ids = workbench.itemsState.value.map { it.id }
        fragment.viewModel.startItemDrag(ids[0])
        fragment.viewModel.moveDraggingItem(1)
        assertTrue(eventually { binding.pager.adapter!!.getItemId(0) == ids[1] })
        fragment.viewModel.finishItemDrag(workbench)
        assertTrue(eventually { workbench.itemsState.value.map { it.id } == listOf(ids[1], ids[0], ids[2]) })
        assertTrue(eventually { binding.pager.adapter!!.getItemId(binding.pager.currentItem) == active.id })

        // Delete it.
        binding.actionButton2.performClick()
        assertTrue(eventually { workbench.itemCount() == 2 && binding.pager.adapter!!.itemCount == 2 })

        // A brightness change goes to every page and shows in the adjustment label.
        fragment.viewModel.updateAttributes { it.copy(brightness = 20) }
        assertTrue(eventually { binding.zoomLabel.text == "20" })
        assertTrue(workbench.itemsState.value.all { it.postProcessingAttr.value.brightness == 20 })

        // Save makes the document: rows and image files.
        binding.actionButton3.performClick()
        val repository = koin.get<DocumentRepository>()
        assertTrue(eventually { runBlocking { repository.getAllDocuments().invoke() }.orEmpty().isNotEmpty() })
        val document = runBlocking { repository.getAllDocuments().invoke() }!!.single()
        assertEquals(2, document.pageCount)
    }
}
