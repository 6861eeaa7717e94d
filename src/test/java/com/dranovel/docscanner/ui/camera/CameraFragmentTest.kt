package com.dranovel.docscanner.ui.camera

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.workbench.Workbench
import app.workbench.WorkbenchEntry
import app.workbench.WorkbenchStore
import com.airbnb.mvrx.asMavericksArgs
import com.dranovel.docscanner.R
import com.dranovel.docscanner.eventually
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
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

    private fun workbench() =
        Workbench(UUID.randomUUID().toString(), WorkbenchEntry.TitledEntry(null, "Scan", 200))
            .also { GlobalContext.get().get<WorkbenchStore>().addWorkbench(it) }

    /** The camera as the graph's start; the workbench screen's class is a plain fragment here. */
    private fun openCamera(workbench: Workbench): Pair<NavController, CameraFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val nav = host.navController
        val graph = nav.navInflater.inflate(R.xml.main_navigation)
        (graph.findNode(R.id.workbenchFragment) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name)
        graph.setStartDestination(R.id.cameraFragment)
        nav.setGraph(graph, CameraFragment.Arguments(TransitionOptions.SharedAxis(0, false), workbench.id, null).asMavericksArgs())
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
        assertEquals(View.INVISIBLE, b.bottomBar.visibility)

        b.captureButton.performClick()
        assertTrue(eventually { workbench.itemCount() == 1 })
        b.captureButton.performClick()
        assertTrue(eventually { workbench.itemCount() == 2 && b.bottomBar.visibility == View.VISIBLE })
        // The scan engine found the page inside the picture.
        val corners = workbench.itemsState.value[0].autoCropPoints
        assertTrue(corners.tl.x > 0.05f && corners.br.x < 0.95f)

        b.bottomBar.performClick()
        assertTrue(eventually { nav.currentDestination?.id == R.id.workbenchFragment })
    }

    @Test
    fun flashAndGridToggle() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val (_, camera) = openCamera(workbench())
        val b = camera.binding
        b.flashButton.performClick()
        assertTrue(eventually { b.flashButton.isActivated && b.cameraView.flash == Flash.TORCH })
        b.switchCameraButton.performClick()
        assertTrue(eventually { b.switchCameraButton.isActivated && b.cameraView.grid == Grid.DRAW_3X3 })
        assertTrue(GlobalContext.get().get<CameraPrefs>().useGrid)
        b.flashButton.performClick()
        assertTrue(eventually { !b.flashButton.isActivated && b.cameraView.flash == Flash.OFF })
    }

    @Test
    fun deniedCameraPermission_showsThePlaceholderAndTheSettingsDialog() {
        val (_, camera) = openCamera(workbench())
        val placeholder = camera.binding.root.findViewById<View>(R.id.camera_permission)
        assertTrue(eventually { placeholder?.visibility == View.VISIBLE })
        val activity = camera.requireActivity()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(activity.getString(R.string.permission_cameraRationale), message.text.toString())
        assertEquals(View.VISIBLE, placeholder.visibility)
    }
}
