/*
 * Stores a folder and two documents through DataFixture, opens SearchFragment in MainActivity's
 * navigation host, then types queries and checks the result list's row count and what a folder row
 * does. The queries are set one after another on the same screen, so each check waits with settled
 * for the adapter to show the new query's rows before the next query is typed. The fixture's
 * database is closed after the test.
 */
package com.dranovel.docscanner.ui.search

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.data.DataFixture
import app.ui.epoxy.FolderItemView
import com.dranovel.docscanner.R
import com.dranovel.docscanner.settled
import com.dranovel.docscanner.ui.folder.FolderFragment
import com.dranovel.docscanner.ui.foldermenudialog.FolderMenuDialogFragment
import com.dranovel.docscanner.ui.main.MainActivity
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J8: typing a query lists the matching documents and folders; a folder row opens the folder, its more button its menu. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    private val f = DataFixture()

    @After
    fun close() = f.db.close()

    @Test
    fun queryListsMatches_noMatchListsNothing_folderRowOpensTheFolder_moreOpensItsMenu() {
        runBlocking {
            f.folder("Invoices")
            f.document("Invoice March", null, "img1")
            f.document("Recipe", null, "img2")
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        // The arguments are passed under the mavericks:arg key as a bundle.
        activity.navController.navigate(R.id.searchFragment, bundleOf("mavericks:arg" to SearchFragment.Arguments(TransitionOptions.SharedAxis(0, false))))
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as SearchFragment
        val rows = screen.binding.recycler

        screen.binding.searchView.setQuery("invoice", false)
        // "invoice" matches the folder Invoices and the document Invoice March but not Recipe,
        // giving two rows; the expectation relies on matching that ignores case.
        assertTrue("rows: " + rows.adapter?.itemCount, settled { rows.adapter?.itemCount == 2 })
        screen.binding.searchView.setQuery("zzz", false)
        assertTrue(settled { rows.adapter?.itemCount == 0 })

        // "invoices" matches only the folder, so the folder row is found among the bound rows by
        // its FolderItemView type.
        screen.binding.searchView.setQuery("invoices", false)
        assertTrue(settled { (0 until (rows.adapter?.itemCount ?: 0)).any { rows.findViewHolderForAdapterPosition(it)?.itemView is FolderItemView } })
        val folderRow = (0 until rows.adapter!!.itemCount).map { rows.findViewHolderForAdapterPosition(it)!!.itemView }.first { it is FolderItemView }
        // The trailing icon must open the menu as a child dialog of the search screen, while the
        // click on the row itself must navigate the host to the folder.
        folderRow.findViewById<View>(R.id.trailing_icon).performClick()
        assertTrue(settled { screen.childFragmentManager.fragments.any { it is FolderMenuDialogFragment } })
        folderRow.performClick()
        assertTrue(settled { host.childFragmentManager.primaryNavigationFragment is FolderFragment })
    }
}
