/*
 * Drives MainActivity over real database content from DataFixture to check what the tab host does
 * when its tabs ask for something. The Documents add sheet opens the camera or the system photo
 * picker, an image sent to the app opens the workbench with it, and a long press in the documents
 * list locks the bottom navigation until edit mode ends. The helpers reach the tab host as the
 * primary navigation fragment nested inside the activity's own primary navigation fragment. They
 * switch tabs by setting the bottom navigation's selected item and then polling until the host's
 * current child is DocumentsFragment.
 */
package com.dranovel.docscanner.ui.main

import android.content.Intent
import android.provider.MediaStore
import android.graphics.Bitmap
import android.net.Uri
import app.data.DataFixture
import app.workbench.WorkbenchStore
import com.airbnb.mvrx.Mavericks
import com.dranovel.docscanner.R
import com.dranovel.docscanner.eventually
import com.dranovel.docscanner.waitFor
import com.dranovel.docscanner.ui.addpagesdialog.AddPagesDialogFragment
import com.dranovel.docscanner.ui.documents.DocumentsFragment
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** J3, J5, J12, J13: what the tabs ask of the tab host (SetupEventsCollector), through MainActivity. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class TabHostEventsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val f = DataFixture()

    @After
    fun close() = f.db.close()

    private fun start(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /**
     * Two levels down: the activity's primary navigation fragment, then that fragment's own
     * primary navigation fragment; the cast fails if the current screen is not the tab host.
     */
    private fun tabHost(activity: MainActivity): TabHostFragment =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as TabHostFragment

    private fun documentsTab(activity: MainActivity): DocumentsFragment {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.documentListScreen
        assertTrue(eventually { tabHost(activity).currentChildFragment() is DocumentsFragment })
        return tabHost(activity).currentChildFragment() as DocumentsFragment
    }

    /** Opens the Documents tab's add sheet and picks a source in it. */
    private fun pickSource(screen: DocumentsFragment, source: AddPagesDialogFragment.Source) {
        // The sheet is only opened to prove the button shows it; it is dismissed, and the choice
        // goes straight to onSourceSelected without a click on the sheet's own views.
        screen.binding!!.addFab.performClick()
        val sheet = waitFor { screen.childFragmentManager.fragments.filterIsInstance<AddPagesDialogFragment>().firstOrNull() }
        sheet.dismiss()
        screen.onSourceSelected(source)
    }

    @Test
    fun documentsAddSheetOpensTheCameraAndTheGalleryPicker() {
        val activity = start()
        pickSource(documentsTab(activity), AddPagesDialogFragment.Source.Camera)
        assertTrue(eventually { activity.navController.currentDestination?.id == R.id.cameraFragment })

        // After popping the camera, the Documents fragment is looked up again through the tab host
        // rather than reusing the earlier reference.
        activity.navController.popBackStack()
        pickSource(waitFor { tabHost(activity).currentChildFragment() as? DocumentsFragment }, AddPagesDialogFragment.Source.Gallery)
        // API 33 and up: the system's photo picker.
        val started = mutableListOf<Intent>()
        assertTrue(eventually {
            // Each poll drains every started activity into started, so intents started earlier are
            // kept too, and the check passes if any of them is a pick-images request.
            generateSequence { shadowOf(activity.application).nextStartedActivity }.toCollection(started)
            started.any { it.action == MediaStore.ACTION_PICK_IMAGES }
        })
    }

    @Test
    fun anImageSentToTheAppOpensTheWorkbenchWithIt() {
        val image = File(app.cacheDir, "sent.png")
        image.outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val view = Intent(Intent.ACTION_VIEW).setClass(app, MainActivity::class.java).setDataAndType(Uri.fromFile(image), "image/png")
        val activity = start(view)
        assertTrue(eventually { activity.navController.currentDestination?.id == R.id.workbenchFragment })
        // The workbench id travels in the back stack entry's arguments, stored under Mavericks'
        // argument key.
        val args = activity.navController.currentBackStackEntry!!.arguments!!.getParcelable<WorkbenchFragment.Arguments>(Mavericks.KEY_ARG)!!
        // One sent image must give exactly one item in the workbench held by the shared
        // WorkbenchStore.
        assertEquals(1, GlobalContext.get().get<WorkbenchStore>().workbenches[args.workbenchId]!!.itemCount())
    }

    @Test
    fun aLongPressInDocumentsLocksTheTabsUntilEditModeEnds() {
        // One document with one page is stored first, so the list has a row to long-press once the
        // activity starts.
        runBlocking { f.document("Memo", null, "a") }
        val activity = start()
        val screen = documentsTab(activity)
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        assertTrue(eventually { screen.binding!!.recycler.findViewHolderForAdapterPosition(1) != null })
        screen.binding!!.recycler.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        assertTrue(eventually { !tabs.isEnabled })
        // Besides the disabled tabs, the lock also shows as an entry left in the main view model's
        // bottom bar requests.
        assertFalse(tabHost(activity).mainViewModel.bottomBarRequests.isEmpty())

        // Back ends edit mode, and ending edit mode is what must give the tabs back.
        activity.onBackPressed()
        assertTrue(eventually { tabs.isEnabled })
    }
}
