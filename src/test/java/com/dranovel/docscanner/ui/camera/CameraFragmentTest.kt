/*
 * Runs the camera screen as the start destination of the app's navigation graph inside a bare
 * FragmentActivity. A workbench is registered in the Koin WorkbenchStore, and its id is passed in
 * the screen's arguments. Tests grant or withhold the CAMERA permission, press the screen's
 * buttons, and poll with eventually for item counts, view states and navigation to the workbench.
 * One test reaches CameraView's frame processors by reflection and feeds them a synthetic NV21
 * frame, so that detected page corners appear on the scan animation view. Retake is checked by
 * reopening the camera with a retakeItemId.
 */
package com.dranovel.docscanner.ui.camera

import android.Manifest
import android.graphics.ImageFormat
import app.di.ScanSettingsStore
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.engine.offset.Angles
import com.otaliastudios.cameraview.frame.ByteBufferFrameManager
import com.otaliastudios.cameraview.frame.FrameProcessor
import com.otaliastudios.cameraview.size.Size
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.workbench.Workbench
import app.workbench.WorkbenchEntry
import app.workbench.WorkbenchStore
import com.airbnb.mvrx.asMavericksArgs
import com.dranovel.docscanner.R
import com.dranovel.docscanner.eventually
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Grid
import java.util.UUID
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
import org.robolectric.shadows.ShadowDialog

/** The camera screen in the app's navigation graph, over the camera stand-in (ShadowCameraEngine). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class CameraFragmentTest {

    /**
     * Creates a workbench with a random id and registers it in the store from Koin, so the camera
     * screen can find it by that id.
     */
    private fun workbench() =
        Workbench(UUID.randomUUID().toString(), WorkbenchEntry.TitledEntry(null, "Scan", 200))
            .also { GlobalContext.get().get<WorkbenchStore>().addWorkbench(it) }

    /** The camera as the graph's start. */
    private fun openCamera(workbench: Workbench, retakeItemId: Long? = null): Pair<NavController, CameraFragment> {
        // A plain FragmentActivity holds only the NavHostFragment added below.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before the host is added, so the screen's views inflate against the app
        // theme.
        activity.setTheme(R.style.AppTheme)
        val host = NavHostFragment()
        // commitNow attaches the host synchronously, so navController is ready on the next line.
        // Making the host primary lets it handle back navigation.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val nav = host.navController
        val graph = nav.navInflater.inflate(R.xml.main_navigation)
        // Overrides the graph's start so the camera is the first destination and receives the
        // arguments passed to setGraph.
        graph.setStartDestination(R.id.cameraFragment)
        // With a null retakeItemId a capture adds pages; with a page id the capture replaces that
        // page, as the last test shows.
        nav.setGraph(graph, CameraFragment.Arguments(TransitionOptions.SharedAxis(0, false), workbench.id, retakeItemId).asMavericksArgs())
        // Runs pending main-thread work so the camera fragment exists before it is read as the
        // primary navigation fragment.
        shadowOf(Looper.getMainLooper()).idle()
        return nav to host.childFragmentManager.primaryNavigationFragment as CameraFragment
    }

    @Test
    fun capturedPagesGoToTheWorkbench() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val workbench = workbench()
        val (nav, camera) = openCamera(workbench)
        val b = camera.binding
        shadowOf(Looper.getMainLooper()).idle()
        // With no pages yet the bottom bar is hidden; it is expected to be visible after the
        // second capture.
        assertEquals(View.INVISIBLE, b.bottomBar.visibility)

        b.captureButton.performClick()
        // The second press waits until the first capture has landed as one workbench item.
        assertTrue(eventually { workbench.itemCount() == 1 })
        b.captureButton.performClick()
        assertTrue(eventually { workbench.itemCount() == 2 && b.bottomBar.visibility == View.VISIBLE })
        // The scan engine found the page inside the picture.
        val corners = workbench.itemsState.value[0].autoCropPoints
        // Corners are fractions of the image width. A tl.x above 0.05 and a br.x below 0.95 mean
        // the crop lies inside the picture rather than at its full frame.
        assertTrue(corners.tl.x > 0.05f && corners.br.x < 0.95f)

        // Read before navigating: the workbench fragment becomes primary in this same manager.
        val screens = camera.parentFragmentManager
        b.bottomBar.performClick()
        // Tapping the bottom bar navigates to the workbench destination.
        assertTrue(eventually { nav.currentDestination?.id == R.id.workbenchFragment && screens.primaryNavigationFragment is WorkbenchFragment })
    }

    @Test
    fun flashAndGridToggle() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val (_, camera) = openCamera(workbench())
        val b = camera.binding
        b.flashButton.performClick()
        // Flash toggles between TORCH and OFF, and the button's activated state follows.
        assertTrue(eventually { b.flashButton.isActivated && b.cameraView.flash == Flash.TORCH })
        // Here switchCameraButton toggles the grid: the assertions expect DRAW_3X3 and a persisted
        // CameraPrefs.useGrid.
        b.switchCameraButton.performClick()
        assertTrue(eventually { b.switchCameraButton.isActivated && b.cameraView.grid == Grid.DRAW_3X3 })
        assertTrue(GlobalContext.get().get<CameraPrefs>().useGrid)
        b.flashButton.performClick()
        assertTrue(eventually { !b.flashButton.isActivated && b.cameraView.flash == Flash.OFF })
    }

    @Test
    fun deniedCameraPermission_showsThePlaceholderAndTheSettingsDialog() {
        // No permission is granted in this test, so the screen requests CAMERA.
        val (_, camera) = openCamera(workbench())
        val placeholder = camera.binding.root.findViewById<View>(R.id.camera_permission)
        assertTrue(eventually { placeholder?.visibility == View.VISIBLE })
        val activity = camera.requireActivity()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // Delivers a denial for the recorded request code, as the system would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        // After a denial, the latest dialog's message must be the camera rationale string, and the
        // placeholder stays visible.
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(activity.getString(R.string.permission_cameraRationale), message.text.toString())
        assertEquals(View.VISIBLE, placeholder.visibility)
    }

    @Test
    fun previewFramesShowThePageEdgesTheScanEngineFinds() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The preview setting is saved before the screen opens, so the camera installs its frame
        // processor.
        GlobalContext.get().get<ScanSettingsStore>().useScanPreviewSetting.saveValue(true)
        val (_, camera) = openCamera(workbench())
        val b = camera.binding
        shadowOf(Looper.getMainLooper()).idle()
        // Reads CameraView's private mFrameProcessors list by reflection; exactly one processor is
        // expected.
        @Suppress("UNCHECKED_CAST")
        val processors = CameraView::class.java.getDeclaredField("mFrameProcessors").apply { isAccessible = true }.get(b.cameraView) as List<FrameProcessor>
        assertEquals(1, processors.size)
        // An NV21 preview frame: a light page on a dark desk.
        val (w, h) = 320 to 240
        // NV21 has a full-size luma plane followed by a half-size chroma plane, so 320×240 needs
        // 320*240*3/2 = 115200 bytes. Every byte starts at 128, which leaves chroma neutral.
        val nv21 = ByteArray(w * h * 3 / 2) { 128.toByte() }
        // Luma is 230 for x in 60..259 and y in 40..199, and 40 elsewhere. That makes a light
        // rectangle spanning 60/320 ≈ 0.19 to 260/320 ≈ 0.81 of the width.
        for (y in 0 until h) for (x in 0 until w) nv21[y * w + x] = (if (x in 60 until 260 && y in 40 until 200) 230 else 40).toByte()
        // A one-buffer frame manager set up for NV21 at 320×240, with a zero sensor offset for the
        // back camera.
        val frames = ByteBufferFrameManager(1, null).apply { setUp(ImageFormat.NV21, Size(w, h), Angles().apply { setSensorOffset(Facing.BACK, 0) }) }
        // Hands the frame straight to the installed processor on the test thread.
        processors[0].process(frames.getFrame(nv21, System.currentTimeMillis())!!)
        assertTrue(eventually { b.scanAnimationView.cropPoints != null })
        val points = b.scanAnimationView.cropPoints!!
        // The ranges 0.1–0.3 and 0.7–0.9 bracket the rectangle's edges at about 0.19 and 0.81.
        assertTrue(points.tl.x in 0.1f..0.3f && points.br.x in 0.7f..0.9f)
    }

    @Test
    fun closingWithPagesAsksFirst_aRetakeReplacesThePageAndReturnsToTheWorkbench() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val workbench = workbench()
        val (_, first) = openCamera(workbench)
        first.binding.captureButton.performClick()
        assertTrue(eventually { workbench.itemCount() == 1 })
        // Closing with one captured page shows a dialog with the exit heading instead of leaving.
        first.binding.closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val title = ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)
        assertEquals(first.getString(R.string.camera_exitDialog_heading), title.text.toString())

        val oldId = workbench.itemsState.value[0].id
        // Opens a second camera on the same workbench, with the captured page's id as the retake
        // target.
        val (nav, retake) = openCamera(workbench, retakeItemId = oldId)
        val screens = retake.parentFragmentManager
        retake.binding.captureButton.performClick()
        // A retake capture returns to the workbench by itself, with no tap on the bottom bar.
        assertTrue(eventually { nav.currentDestination?.id == R.id.workbenchFragment && screens.primaryNavigationFragment is WorkbenchFragment })
        assertEquals(1, workbench.itemCount())
        // The count stays 1 and the id changes, so the page was replaced rather than added.
        assertTrue(workbench.itemsState.value[0].id != oldId)
    }
}
