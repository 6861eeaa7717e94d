package com.dranovel.docscanner.ui.workbench

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.loadingdialog.LoadingDialogFragment
import com.dranovel.docscanner.ui.main.MainActivity
import app.image.Rotation
import app.workbench.Workbench
import app.workbench2.AddItemsToWorkbenchUseCase
import app.workbench2.CreateWorkbenchUseCase
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.withState
import imagefilter.FilterMode
import com.dranovel.docscanner.eventually
import com.dranovel.docscanner.waitFor
import app.signature.SignatureRepository
import app.signature.SignatureStore
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorFragment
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

/** J14: the workbench screen over a workbench of scanned pages (saving it: ResultFragmentTest). */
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

    private lateinit var host: NavHostFragment

    /** MainActivity's navigation host opens the workbench, as the camera and the picker do. */
    private fun open(vararg names: String): Pair<Workbench, WorkbenchFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val workbench = scannedWorkbench(*names)
        host.navController.navigate(R.id.workbenchFragment, WorkbenchFragment.Arguments(TransitionOptions.SharedAxis(1, false), workbench.id, false, null).asMavericksArgs())
        var fragment: WorkbenchFragment? = null
        assertTrue(eventually { fragment = host.childFragmentManager.primaryNavigationFragment as? WorkbenchFragment; fragment?.view != null })
        return workbench to fragment!!
    }

    /** The view of a tool bar item or a thumbnail, by position. */
    private fun RecyclerView.item(position: Int): View {
        assertTrue(eventually { findViewHolderForAdapterPosition(position) != null })
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A frame drawn, as a device draws one each vsync: MotionLayout moves its transitions on as it draws. */
    private fun View.drawn(): Boolean = true.also { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) }

    @Test
    fun pagesAreEditedAndSavedAsADocument() {
        val (workbench, fragment) = open("w1.jpg", "w2.jpg", "w3.jpg")
        val binding = fragment.binding
        // Each page of the pager shows its item, with the crop points the scan engine found.
        assertEquals(3, binding.pager.adapter!!.itemCount)
        val corners = workbench.itemsState.value[0].cropPoints.value
        assertTrue(corners.tl.x > 0.05f && corners.br.x < 0.95f)

        // The tool bar: crop, filter, sign, rotate, adjustment, retake. A tool opens its panel; again closes it.
        val bar = binding.bottomBarList
        assertTrue(eventually { bar.adapter?.itemCount == 6 })
        (bar.item(0) as ViewGroup).getChildAt(0).performClick()
        assertTrue(eventually { withState(fragment.viewModel) { it.activeTool } == WorkbenchTool.Crop })
        (bar.item(1) as ViewGroup).getChildAt(0).performClick()
        assertTrue(eventually { withState(fragment.viewModel) { it.activeTool } == WorkbenchTool.Filter })
        // Each tool's state in the MotionLayout shows its panel only: the filter choices, the sliders, with none the thumbnails.
        assertTrue(eventually { binding.root.drawn() && binding.pageList.isShown && !binding.actionButton4.isShown && !binding.zoomSlider.isShown })
        // A filter chosen from the strip goes to the pages, and the strip shows it as the active one.
        (binding.pageList.item(FilterMode.GRAY.ordinal) as ViewGroup).getChildAt(0).performClick()
        assertTrue(eventually { withState(fragment.viewModel) { it.activeFilterType } == FilterMode.GRAY })
        assertTrue(workbench.itemsState.value.all { it.postProcessingAttr.value.imageFilterType == FilterMode.GRAY })
        (bar.item(4) as ViewGroup).getChildAt(0).performClick()
        assertTrue(eventually { withState(fragment.viewModel) { it.activeTool } == WorkbenchTool.Adjustment })
        assertTrue(eventually { binding.root.drawn() && binding.zoomSlider.isShown && binding.opacityLabel.isShown && !binding.pageList.isShown })
        (bar.item(4) as ViewGroup).getChildAt(0).performClick()
        assertTrue(eventually { withState(fragment.viewModel) { it.activeTool } == null })
        assertTrue(eventually { binding.root.drawn() && binding.thumbnailList.isShown && !binding.zoomSlider.isShown })

        // Rotate the active page from the tool bar.
        val active = workbench.findItem(withState(fragment.viewModel) { it.activeItemId }!!)!!
        (bar.item(3) as ViewGroup).getChildAt(0).performClick()
        assertTrue(eventually { active.rotation.value == Rotation.R90 })

        // A thumbnail tap shows its page; the selected thumbnail's delete icon removes it.
        val ids = workbench.itemsState.value.map { it.id }
        val thumbs = binding.thumbnailList
        (thumbs.item(2) as ViewGroup).getChildAt(0).performClick()
        assertTrue(eventually { withState(fragment.viewModel) { it.activeItemId } == ids[2] && binding.pager.currentItem == 2 })
        thumbs.item(2).findViewById<View>(R.id.icon_image).performClick()
        assertTrue(eventually { workbench.itemsState.value.map { it.id } == ids.take(2) && binding.pager.adapter!!.itemCount == 2 && thumbs.adapter?.itemCount == 2 })

        // Dragging the first thumbnail behind the second reorders the pages.
        val left = workbench.itemsState.value.map { it.id }
        fragment.viewModel.startItemDrag(left[0])
        fragment.viewModel.moveDraggingItem(1)
        assertTrue(eventually { binding.pager.adapter!!.getItemId(0) == left[1] })
        fragment.viewModel.finishItemDrag(workbench)
        assertTrue(eventually { workbench.itemsState.value.map { it.id } == listOf(left[1], left[0]) })

        // A brightness change goes to every page and shows in the adjustment label.
        fragment.viewModel.updateAttributes { it.copy(brightness = 20) }
        assertTrue(eventually { binding.zoomLabel.text == "20" })
        assertTrue(workbench.itemsState.value.all { it.postProcessingAttr.value.brightness == 20 })

        // Sign opens the signature editor on the shown page; a saved signature placed there stays on the page.
        val signature = runBlocking { koin.get<SignatureRepository>().pageSignatures(60, 20)()!! }
        koin.get<SignatureStore>().getImageFile(signature.id).apply { parentFile!!.mkdirs() }.outputStream().use {
            Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val shown = workbench.findItem(withState(fragment.viewModel) { it.activeItemId }!!)!!
        (bar.item(2) as ViewGroup).getChildAt(0).performClick()
        val editor = waitFor { (host.childFragmentManager.primaryNavigationFragment as? SignatureEditorFragment)?.takeIf { it.view != null } }
        assertTrue(eventually { withState(editor.viewModel) { it.baseImageWidth } > 0 })
        editor.signaturePadListener.onClick(signature)
        assertTrue(eventually { editor.binding.signatureEditorView.signatureObjects.size == 1 })
        editor.binding.saveButton.performClick()
        assertTrue(eventually { shown.signatureObjects.value.singleOrNull()?.signatureId == signature.id })
    }

    @Test
    fun theSavingDialogShowsTheSaveProgress() {
        val (_, fragment) = open("w4.jpg")
        // As the save does while its commit runs.
        fragment.viewModel.updateState { copy(isSavingDocument = true, savingProgress = 0.5f) }
        assertTrue(eventually {
            (fragment.childFragmentManager.findFragmentByTag("__LoadingDialogFragment") as? LoadingDialogFragment)?.binding?.progressView?.text?.toString() == "50%"
        })
    }
}
