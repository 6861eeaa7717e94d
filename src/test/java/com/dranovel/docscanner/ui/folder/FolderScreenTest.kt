/*
 * Navigates MainActivity's nav graph to a folder screen with Arguments passed under
 * "mavericks:arg", then reads rows from its Epoxy RecyclerView. The tests check that subfolders
 * come before documents and that tapping a subfolder pushes a new screen. They also cover a long
 * press entering edit mode and back leaving it, and a folder menu shown over the screen deleting a
 * subfolder. Each check waits with settled, because rows and titles are filled in after the state
 * changes.
 */
package com.dranovel.docscanner.ui.folder

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.ui.epoxy.PlaceholderItemView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.data.DataFixture
import com.dranovel.docscanner.R
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.settled
import com.dranovel.docscanner.ui.foldermenudialog.FolderMenuDialogFragment
import com.dranovel.docscanner.ui.main.MainActivity
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J6: a folder opened through the app's nav graph: its subfolders and documents, a subfolder, edit mode, the folder menu. */
@RunWith(RobolectricTestRunner::class)
class FolderScreenTest {
    private val f = DataFixture()

    @After
    fun close() = f.db.close()

    /**
     * Set by open(). shown() reads it, so it must only be called after open().
     */
    private lateinit var host: NavHostFragment

    private fun open(folder: Folder): FolderFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        val args = FolderFragment.Arguments(TransitionOptions.SharedAxis(0, false), folder.folderId, folder)
        // The folder is passed both as an id and as an object, and the transition is SharedAxis(0,
        // false).
        activity.navController.navigate(R.id.folderFragment, bundleOf("mavericks:arg" to args))
        // Runs the navigation so the folder screen is primary before shown() is called.
        shadowOf(Looper.getMainLooper()).idle()
        return shown()
    }

    /**
     * Reads the current primary fragment on each call, so after navigating into a subfolder it
     * returns the new screen.
     */
    private fun shown() = host.childFragmentManager.primaryNavigationFragment as FolderFragment

    /**
     * The !! throws if row i is not laid out.
     */
    private fun FolderFragment.row(i: Int): View = (binding.epoxyRecyclerView as RecyclerView).findViewHolderForAdapterPosition(i)!!.itemView

    @Test
    fun opensWithSubfoldersThenDocuments_andASubfolderOpensInANewScreen() {
        val a = runBlocking {
            val a = f.folder("A")
            f.folder("Sub", a.folderId)
            f.document("Doc", a.folderId, "img1")
            a
        }
        val screen = open(a)
        // Two rows: the subfolder and the document, with no header row here.
        assertTrue(settled { screen.binding.epoxyRecyclerView.adapter?.itemCount == 2 })
        assertEquals("A", screen.binding.toolbarTitle.text.toString())

        // Row 0 is the subfolder "Sub", since subfolders come first.
        screen.row(0).performClick()
        // !== checks identity, proving that a new FolderFragment instance is showing.
        assertTrue(settled { shown() !== screen && shown().view != null })
        assertTrue(settled { shown().binding.toolbarTitle.text.toString() == "Sub" })
    }

    @Test
    fun longPressEntersEditMode_backLeavesIt_menuDeletesTheFolder() {
        val (a, sub) = runBlocking {
            val a = f.folder("A")
            a to f.folder("Sub", a.folderId)
        }
        val screen = open(a)
        assertTrue(settled { screen.binding.epoxyRecyclerView.adapter?.itemCount == 1 })
        screen.row(0).performLongClick()
        // In edit mode the toolbar title is the selection count, here "1".
        assertTrue(settled { screen.binding.bottomBar.visibility == View.VISIBLE && screen.binding.toolbar.title == "1" })
        // The first back press is consumed because it leaves edit mode.
        assertTrue(screen.onBackPressed())
        assertTrue(settled { screen.binding.bottomBar.visibility != View.VISIBLE })
        // With edit mode off, back is no longer consumed and returns false.
        assertFalse(screen.onBackPressed())

        val menu = FolderMenuDialogFragment.newInstance(sub.folderId)
        menu.show(screen.childFragmentManager, null)
        assertTrue(settled { menu.bindingOrNull?.itemsRecycler?.adapter?.itemCount == 2 })
        // The title follows the folder's state, which may arrive after the rows.
        assertTrue(settled { menu.binding.titleTextView.text.toString() == "Sub" })
        // A menu row takes clicks on its inner row view.
        (menu.binding.itemsRecycler.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup).getChildAt(0).performClick()
        // Tapping menu row 1 deletes the subfolder.
        assertTrue(settled { runBlocking { f.folders.getFolder(sub.folderId)() } == null })
        // With its only subfolder gone, the folder's list shows a placeholder at row 0.
        assertTrue(settled { screen.row(0) is PlaceholderItemView })
    }
}
