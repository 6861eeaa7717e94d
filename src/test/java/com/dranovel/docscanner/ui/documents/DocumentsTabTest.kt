/*
 * Opens MainActivity, switches the bottom navigation to the Documents tab and inspects the page's
 * Epoxy models, RecyclerView rows and edit-mode bar. Fixture folders and documents are written
 * first, and the sort order is put into the Koin-held SortOrderStore before the activity starts.
 * The tests cover sorting through the header's sort dialog, long-press selection, select all,
 * sharing, delete confirmation, moving through FolderSelectFragment, and renaming a folder from
 * its menu. Each step waits on eventually or waitFor, because list updates and dialogs arrive
 * after the clicks.
 */
package com.dranovel.docscanner.ui.documents

import android.content.DialogInterface
import android.os.Looper
import com.airbnb.mvrx.withState
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.data.DataFixture
import app.document.ui.EntityType
import app.document.ui.SortDirection
import app.document.ui.SortField
import app.document.ui.SortOrderStore
import app.ui.epoxy.DocumentListItemViewModel
import app.ui.epoxy.FolderItemView2
import app.ui.epoxy.FolderListItemModel
import app.ui.epoxy.ListHeaderView
import com.dranovel.docscanner.R
import com.dranovel.docscanner.domain.document.EntityId
import com.dranovel.docscanner.domain.document.SortOrder
import com.dranovel.docscanner.eventually
import com.dranovel.docscanner.waitFor
import com.dranovel.docscanner.ui.foldermenudialog.FolderMenuDialogFragment
import com.dranovel.docscanner.ui.folderrenamedialog.FolderRenameDialogFragment
import com.dranovel.docscanner.ui.folderselect.FolderSelectFragment
import com.dranovel.docscanner.ui.main.MainActivity
import com.dranovel.docscanner.ui.main.TabHostFragment
import com.dranovel.docscanner.ui.sortorderdialog.SortOrderDialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J5: the Documents tab page as MainActivity's tab host shows it. */
@RunWith(RobolectricTestRunner::class)
class DocumentsTabTest {
    private val f = DataFixture()

    @After
    fun close() = f.db.close()

    /**
     * Runs every task queued on Robolectric's main looper, which is needed after a click that
     * shows a dialog fragment.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Set by open() and read later by the move test to reach the nav controller.
     */
    private lateinit var activity: MainActivity

    // MainActivity starts on the tab host; the bottom navigation's Documents tab shows this page.
    private fun open(): DocumentsFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tab host is the child's primary navigation fragment two levels under the activity;
        // the cast fails if another screen is primary.
        val tabHost = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as TabHostFragment
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.documentListScreen
        assertTrue(eventually { tabHost.currentChildFragment() is DocumentsFragment })
        return tabHost.currentChildFragment() as DocumentsFragment
    }

    // The names of the listed folders, then documents, in list order.
    private fun DocumentsFragment.names() = epoxyController.adapter.copyOfModels.mapNotNull {
        (it as? FolderListItemModel)?.folder?.name ?: (it as? DocumentListItemViewModel)?.document?.property?.title
    }

    /**
     * Position 0 in the recycler is the list header, so the item rows start at position 1.
     */
    @Test
    fun listsInTheSortOrder_sortDialog_editModeSelectAllAndConfirmedDelete() {
        runBlocking {
            // Created out of name order, so the shown order proves the sort.
            f.folder("Bills"); f.folder("Apples")
            f.document("Memo", null, "a"); f.document("Letter", null, "b")
        }
        // Set before open() so the first list already uses name, ascending.
        GlobalContext.get().get<SortOrderStore>().setSortOrder(SortOrder(SortField.Name, SortDirection.Ascending))
        val screen = open()
        val binding = screen.binding!!
        // Folders come before documents, and each group is sorted on its own: "Apples" before
        // "Bills", "Letter" before "Memo".
        assertTrue(eventually { screen.names() == listOf("Apples", "Bills", "Letter", "Memo") })

        // The header's sort button opens the sort dialog; name, descending re-sorts the list.
        (binding.recycler.findViewHolderForAdapterPosition(0)!!.itemView as ListHeaderView).binding.sortOrderButton.performClick()
        idle()
        // single() fails if the header tap opened no sort dialog or more than one.
        val sortDialog = screen.childFragmentManager.fragments.filterIsInstance<SortOrderDialogFragment>().single().dialog as AlertDialog
        // After item 1 both groups are reversed, but folders stay ahead of documents.
        sortDialog.listView.performItemClick(null, 1, 1L)
        assertTrue(eventually { screen.names() == listOf("Bills", "Apples", "Memo", "Letter") })

        // A long press enters edit mode with that row selected; select all takes every row.
        binding.recycler.findViewHolderForAdapterPosition(3)!!.itemView.performLongClick()
        assertTrue(eventually { binding.toolbar.title == "1 selected" && binding.bottomBar.isShown })
        // With one document selected, share is enabled.
        assertTrue(binding.shareButton.isEnabled)
        binding.shareButton.performClick()
        assertTrue(eventually { screen.childFragmentManager.fragments.any { it is com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment } })
        binding.selectAllCheckBox.isPressed = true
        binding.selectAllCheckBox.performClick()
        // Four are the two folders plus the two documents; the header is not counted.
        assertTrue(eventually { binding.toolbar.title == "4 selected" })
        // Folders cannot be shared; they can be moved and deleted.
        assertFalse(binding.shareButton.isEnabled)
        assertTrue(binding.moveButton.isEnabled && binding.deleteButton.isEnabled)

        // Delete asks first; confirming deletes everything and leaves edit mode.
        binding.deleteButton.performClick()
        // Lets the delete confirmation be shown before the latest dialog is read.
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(eventually { runBlocking { f.folders.getFolders()()!!.isEmpty() && f.documents.getAllDocuments()()!!.isEmpty() } })
        // The lists refetch on a sampled change signal: waitFor moves the main clock on.
        waitFor { (binding.emptyContainer.isShown && !binding.bottomBar.isShown).takeIf { it } }
    }

    @Test
    fun moveOpensFolderSelectWithTheSelection() {
        val doc = runBlocking { f.document("Memo", null, "a") }
        val screen = open()
        assertTrue(eventually { screen.names() == listOf("Memo") })
        // Position 1 is the only document, just below the header.
        screen.binding!!.recycler.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        assertTrue(eventually { screen.binding!!.toolbar.title == "1 selected" && screen.binding!!.moveButton.isEnabled })
        screen.binding!!.moveButton.performClick()
        assertTrue(eventually { activity.navController.currentDestination?.id == R.id.folderSelectFragment })
        // The destination's arguments are stored as a parcelable under the "mavericks:arg" key.
        val args = activity.navController.currentBackStackEntry!!.arguments!!.getParcelable<FolderSelectFragment.Arguments>("mavericks:arg")!!
        assertEquals(listOf(doc.entityId), args.selectedEntityIds)
        // The request key under which this page waits for the folder chosen on
        // FolderSelectFragment.
        assertEquals("documents_folderSelectResult", args.requestKey)
    }

    @Test
    fun folderMenuRename_opensTheRenameDialogAndRenamesTheFolderInTheList() {
        runBlocking { f.folder("Bills") }
        val screen = open()
        assertTrue(eventually { screen.names() == listOf("Bills") })
        (screen.binding!!.recycler.findViewHolderForAdapterPosition(1)!!.itemView as FolderItemView2).binding.moreButton.performClick()
        val menu = waitFor { screen.childFragmentManager.fragments.filterIsInstance<FolderMenuDialogFragment>().singleOrNull() }
        // The menu has exactly two rows, and row 0 is Rename.
        assertTrue(eventually { menu.bindingOrNull?.itemsRecycler?.adapter?.itemCount == 2 })
        // Rename goes through the tab host's graph, which shows the rename dialog over the tab.
        (menu.binding.itemsRecycler.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(0).performClick()
        // The rename dialog is added to the screen's parent manager, not to the screen's own child
        // manager. The lambda yields null until the dialog's binding exists.
        val rename = waitFor { screen.parentFragmentManager.fragments.filterIsInstance<FolderRenameDialogFragment>().singleOrNull()?.takeIf { it.binding != null } }
        assertEquals("Bills", rename.binding!!.inputField.text.toString())
        rename.binding!!.inputField.setText("Taxes")
        // The typed name reaches the dialog's state (applied off the main thread) before confirm reads it, as a person's tap comes later.
        assertTrue(eventually { withState(rename.viewModel) { it.inputText } == "Taxes" })
        rename.binding!!.confirmButton.performClick()
        // The list shows the new name only after the folder change reaches it.
        waitFor { (screen.names() == listOf("Taxes")).takeIf { it } }
    }
}
