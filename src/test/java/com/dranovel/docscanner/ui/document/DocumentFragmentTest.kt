/*
 * Tests the document screen in two ways. For the page grid's edit mode, the screen is added
 * directly to a FragmentActivity. For the menu, rename and add-pages flows, it is navigated to
 * inside MainActivity. Documents are created through the DataFixture before the screen opens. Each
 * test drives views with performClick or the screen's listeners, then waits with eventually or
 * waitFor for the views or the database to follow. The gallery test returns a JPEG file as the
 * picker result and follows it through the workbench back into the document, taking the page count
 * from one to two.
 */
package com.dranovel.docscanner.ui.document

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment
import com.dranovel.docscanner.waitFor
import java.io.File
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.navigation.fragment.NavHostFragment
import com.dranovel.docscanner.R
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment
import com.dranovel.docscanner.ui.documentrenamedialog.DocumentRenameDialogFragment
import com.dranovel.docscanner.ui.main.MainActivity
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.data.DataFixture
import app.ui.handlers.DocumentState
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.eventually
import com.dranovel.docscanner.ui.addpagesdialog.AddPagesDialogFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J9: a stored document opened in the document screen: its page grid and edit mode (select all, back). */
@RunWith(RobolectricTestRunner::class)
class DocumentFragmentTest {
    private val f = DataFixture()

    @After
    fun close() = f.db.close()

    private fun open(documentId: Long): DocumentFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DocumentFragment().apply {
            arguments = DocumentFragment.Arguments(TransitionOptions.SharedAxis(0, false), documentId, false).asMavericksArgs()
        }
        // commitNow creates the fragment and its view before returning, so binding is usable at
        // once.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * listPages returns something called with (), whose result may be null; !! makes a missing
     * list fail the test.
     */
    private fun pageIds(documentId: Long) = runBlocking { f.documents.listPages(documentId)()!!.map { it.id } }

    @Test
    fun selectAllAndBackLeaveEditMode() {
        val doc = runBlocking { f.document("Doc", null, "a", "b") }
        val screen = open(doc.id)
        val binding = screen.binding
        // Waits for both pages to be listed and the select row to be enabled before entering edit
        // mode.
        assertTrue(eventually { binding.recycler.adapter?.itemCount == 2 && binding.selectRow.isEnabled })

        binding.selectRow.performClick()
        // Edit mode shows the select-all box with nothing selected, so delete is disabled.
        assertTrue(eventually { binding.selectAllCheckBox.isVisible && !binding.deleteButton.isEnabled })
        binding.selectAllCheckBox.isChecked = true
        assertTrue(eventually { binding.deleteButton.isEnabled && binding.selectAllCheckBox.isChecked })
        binding.selectAllCheckBox.isChecked = false
        assertTrue(eventually { !binding.deleteButton.isEnabled })
        // With all selected, tapping one page deselects that page alone.
        binding.selectAllCheckBox.isChecked = true
        assertTrue(eventually { binding.deleteButton.isEnabled && binding.selectAllCheckBox.isChecked })
        // Clicks the first stored page through the screen's listener, as a grid tap would.
        screen.pageItemListener.onClick(runBlocking { f.documents.listPages(doc.id)()!!.first() })
        assertTrue(eventually { !binding.selectAllCheckBox.isChecked })
        // Runs 25 rounds of waitFor with 20 ms pauses, about half a second, so any late update
        // shows before checking that delete stays enabled with one page still selected.
        repeat(25) { waitFor { Unit }; Thread.sleep(20) }
        assertTrue(binding.deleteButton.isEnabled)

        // Back is consumed (returns true) while editing and leaves edit mode; the delete button
        // reads enabled again.
        assertTrue(screen.onBackPressed())
        assertTrue(eventually { !binding.selectAllCheckBox.isVisible && binding.deleteButton.isEnabled })
    }

    /** MainActivity showing the document screen of a new document "Doc" with one page. */
    private fun openDocument(): Pair<Document, DocumentFragment> {
        // MainActivity supplies the app's own navigation host, unlike open().
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val doc = runBlocking { f.document("Doc", null, "a") }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.documentFragment, DocumentFragment.Arguments(TransitionOptions.SharedAxis(0, false), doc.id, false).asMavericksArgs())
        // Waits until the navigated fragment is primary and has a view.
        val screen = waitFor { (host.childFragmentManager.primaryNavigationFragment as? DocumentFragment)?.takeIf { it.view != null } }
        // The back button shows the document title once the document has loaded.
        assertTrue(eventually { screen.binding.backButton.text == "Doc" })
        return doc to screen
    }

    /** J9 through MainActivity: the more button opens the document menu, the title the rename dialog. */
    @Test
    fun moreOpensTheMenu_titleRenames() {
        val (_, screen) = openDocument()
        val binding = screen.binding

        binding.moreButton.performClick()
        assertTrue(eventually { screen.childFragmentManager.fragments.any { it is DocumentMenuDialogFragment } })
        // The title sits on the back button, so clicking it opens the rename dialog in the parent
        // fragment manager.
        binding.backButton.performClick()
        assertTrue(eventually { screen.parentFragmentManager.fragments.any { it is DocumentRenameDialogFragment } })
    }

    /** J9 through MainActivity: Add pages → Gallery; the picked image goes through the workbench into this document. */
    @Test
    fun galleryPagesAreAddedToTheDocument() {
        val (doc, screen) = openDocument()

        screen.binding.addButton.performClick()
        // Dismisses the source sheet and then calls onSourceSelected with Gallery directly.
        waitFor { screen.childFragmentManager.fragments.filterIsInstance<AddPagesDialogFragment>().firstOrNull() }.dismiss()
        screen.onSourceSelected(AddPagesDialogFragment.Source.Gallery)
        val activity = screen.requireActivity()
        // The gallery choice starts an activity for result; waitFor returns it once it has been
        // started.
        val picker = waitFor { shadowOf(activity).nextStartedActivityForResult }
        val image = File(RuntimeEnvironment.getApplication().cacheDir, "g1.jpg")
        // A 300×400 white bitmap, saved as JPEG at quality 90, is used as the picked image.
        image.outputStream().use { Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Returns the image's file Uri as the result for the picker's intent.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))

        // The picked image opens in the workbench; saving it adds it to the document.
        val bench = waitFor { (screen.parentFragmentManager.primaryNavigationFragment as? WorkbenchFragment)?.takeIf { it.view != null } }
        // The workbench pager holds the one picked image.
        assertTrue(eventually { bench.binding.pager.adapter?.itemCount == 1 })
        // Per the assertion below, actionButton3 adds the image to the document, giving the
        // original page plus the new one.
        bench.binding.actionButton3.performClick()
        assertTrue(eventually { pageIds(doc.id).size == 2 })
    }
}
