/*
 * Opens the gallery picker as the start of the app's navigation graph over FakeMediaStore, with a
 * workbench registered in the DI WorkbenchStore. Each test grants or withholds storage access,
 * installs images with given modification times, and opens the picker for a workbench. The tests
 * then check the grid's order by item id, the tick marks, the page limit with its toast, and the
 * hand-off to the workbench screen.
 */
package com.dranovel.docscanner.ui.imagepicker

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.workbench.Workbench
import app.workbench.WorkbenchEntry
import app.workbench.WorkbenchStore
import com.airbnb.mvrx.asMavericksArgs
import com.dranovel.docscanner.R
import com.dranovel.docscanner.eventually
import com.dranovel.docscanner.settled
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment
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
import org.robolectric.shadows.ShadowToast

/** The gallery picker in the app's navigation graph, over a stand-in of the device's image store. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ImagePickerFragmentTest {

    /**
     * A folder entry for folder 1 that holds at most capacity pages. It is added to the store so
     * the picker can find the workbench by its random id.
     */
    private fun workbench(capacity: Int) =
        Workbench(UUID.randomUUID().toString(), WorkbenchEntry.FolderEntry(1L, capacity))
            .also { GlobalContext.get().get<WorkbenchStore>().addWorkbench(it) }

    /** The picker as the graph's start, for [workbench]. */
    private fun openPicker(workbench: Workbench): Pair<NavController, ImagePickerFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val nav = host.navController
        val graph = nav.navInflater.inflate(R.xml.main_navigation)
        graph.setStartDestination(R.id.imagePickerFragment)
        // The Arguments become the start destination's arguments, so the picker gets them as a
        // normal destination would.
        nav.setGraph(graph, ImagePickerFragment.Arguments(TransitionOptions.SharedAxis(0, false), workbench.id).asMavericksArgs())
        shadowOf(Looper.getMainLooper()).idle()
        return nav to host.childFragmentManager.primaryNavigationFragment as ImagePickerFragment
    }

    /**
     * Works only for a position that is laid out, because the !! fails otherwise. That is why
     * tests first wait for position 2's holder.
     */
    private fun ImagePickerFragment.cell(position: Int) = binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    private fun View.ticked() = findViewById<View>(R.id.picker_item_tick).visibility == View.VISIBLE

    @Test
    fun deviceImagesListNewestFirst_thePickedOnesBecomePagesAndTheWorkbenchOpens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The ids come back in insert order: time 100 is ids[0], 300 is ids[1] and 200 is ids[2].
        // Newest first is then ids[1], ids[2], ids[0].
        val ids = FakeMediaStore.install(100L, 300L, 200L)
        val workbench = workbench(200)
        val (nav, picker) = openPicker(workbench)
        val grid = picker.binding.recyclerView
        assertTrue(eventually { grid.adapter?.itemCount == 3 && grid.findViewHolderForAdapterPosition(2) != null })
        assertEquals(listOf(ids[1], ids[2], ids[0]), (0 until 3).map { grid.adapter!!.getItemId(it) })
        // With nothing picked, the action stays off.
        assertTrue(!picker.binding.actionButton.isEnabled)

        picker.cell(0).performClick()
        picker.cell(2).performClick()
        assertTrue(eventually { picker.binding.actionButton.isEnabled && picker.cell(0).ticked() && picker.cell(2).ticked() })
        assertTrue(!picker.cell(1).ticked())

        // Captured before the click, because the picker is replaced once navigation happens.
        val screens = picker.parentFragmentManager
        picker.binding.actionButton.performClick()
        assertTrue(settled { nav.currentDestination?.id == R.id.workbenchFragment && screens.primaryNavigationFragment is WorkbenchFragment })
        // The two ticked cells became two workbench items.
        assertEquals(2, workbench.itemCount())
    }

    @Test
    fun selectionStopsAtWhatTheWorkbenchCanTake_andATapUnselects() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Times 1, 2 and 3, so the grid shows the image with time 3 first.
        FakeMediaStore.install(1L, 2L, 3L)
        val (_, picker) = openPicker(workbench(2))
        val grid = picker.binding.recyclerView
        assertTrue(eventually { grid.findViewHolderForAdapterPosition(2) != null })
        // With capacity 2, cells 0 and 1 are taken and the third tap is refused.
        for (position in 0 until 3) picker.cell(position).performClick()
        assertTrue(eventually { picker.cell(1).ticked() })
        // Idling lets the refusal and its toast finish before cell 2 and the toast text are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!picker.cell(2).ticked())
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_pageLimitReached), ShadowToast.getTextOfLatestToast())

        // Unticking cell 0 frees a slot, so cell 2 can now be picked.
        picker.cell(0).performClick()
        assertTrue(eventually { !picker.cell(0).ticked() })
        picker.cell(2).performClick()
        assertTrue(eventually { picker.cell(2).ticked() })
    }

    @Test
    fun withoutPhotoAccessThePermissionPlaceholderShowsInsteadOfTheEmptyOne() {
        // No permission is granted here. The permission placeholder shows, and the empty-list view
        // is not in the hierarchy at all.
        FakeMediaStore.install()
        val (_, picker) = openPicker(workbench(200))
        val root = picker.binding.root
        assertTrue(eventually { root.findViewById<View>(R.id.picker_permission_text)?.visibility == View.VISIBLE })
        assertTrue(root.findViewById<View>(R.id.picker_empty_text) == null)
    }
}
