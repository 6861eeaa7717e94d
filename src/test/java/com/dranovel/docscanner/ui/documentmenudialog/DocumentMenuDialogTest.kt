/*
 * Starts MainActivity under Robolectric over a fixture database, finds Home's first document row
 * and taps its "more" icon to open the document menu sheet. The tests then check the sheet's
 * header texts, the delete confirmation and the deleting dialog, the hand-off to the rename
 * dialog, and PDF export. The helper all() flattens the window's view tree. The helper row() turns
 * a visible label into the view that takes its clicks. Each test writes its fixture documents
 * before building the activity, because openMenu needs a document row on Home to tap.
 */
package com.dranovel.docscanner.ui.documentmenudialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.data.DataFixture
import app.ui.epoxy.DocumentItemView2
import com.dranovel.docscanner.R
import com.dranovel.docscanner.domain.document.ExternalExportTest
import com.dranovel.docscanner.eventually
import com.dranovel.docscanner.ui.documentrenamedialog.DocumentRenameDialogFragment
import com.dranovel.docscanner.ui.home.HomeFragment
import com.dranovel.docscanner.ui.main.MainActivity
import com.dranovel.docscanner.ui.main.TabHostFragment
import com.dranovel.docscanner.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The document menu sheet (J10) as Home's document "more" button opens it. */
@RunWith(RobolectricTestRunner::class)
class DocumentMenuDialogTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own fixture data,
     * and close() shuts its database afterwards.
     */
    private val f = DataFixture()

    @After
    fun close() = f.db.close()

    /**
     * Pre-order, depth-first walk: the view comes first, then each child's subtree in child order.
     * A view that is not a ViewGroup yields only itself, so a layout holding two TextViews gives
     * three views, with the layout first.
     */
    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Takes the first TextView whose text equals the label exactly, then walks up its parents,
     * starting with the label itself, to the first view that has click listeners. Either first()
     * throws NoSuchElementException when the label or a clickable ancestor is missing.
     */
    private fun View.row(label: String): View =
        all().first { it is TextView && it.text.toString() == label }.let { v ->
            generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() }
        }

    private fun openMenu(activity: MainActivity): DocumentMenuDialogFragment {
        val root = activity.window.decorView
        // Home sits two navigation levels down: the activity's primary navigation fragment, then
        // its child's primary navigation fragment (the tab host), then the tab host's current
        // child. The lambda yields null until every level exists.
        val home = waitFor { (activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager
            ?.primaryNavigationFragment as? TabHostFragment)?.currentChildFragment() as? HomeFragment }
        // Uses the first DocumentItemView2 anywhere in the window, so it needs at least one
        // fixture document. The row's end_icon is the button that opens the menu.
        val more = waitFor { root.all().filterIsInstance<DocumentItemView2>().firstOrNull() }.findViewById<View>(R.id.end_icon)
        // The button shows where a person taps it: a size on screen and its word.
        waitFor { more.takeIf { it.isShown && it.width > 0 && it.contentDescription == "More" } }.performClick()
        // The sheet is added to Home's child fragment manager, so it is searched for there and not
        // in the activity's manager.
        val menu = waitFor { home.childFragmentManager.fragments.filterIsInstance<DocumentMenuDialogFragment>().firstOrNull() }
        // bindingOrNull stays null until the sheet's view exists. A "Delete" text in the rows
        // shows that the rows have been built, which the tests need before they tap one.
        waitFor { menu.bindingOrNull?.pagesRecycler?.all()?.firstOrNull { it is TextView && it.text == "Delete" } }
        return menu
    }

    /**
     * The document has the two pages "a" and "b", which is why the page-count plural below is
     * formatted with quantity 2.
     */
    @Test
    fun menuShowsTheDocumentAndDeleteAsksFirst() {
        val doc = runBlocking { f.document("Receipt", null, "a", "b") }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = openMenu(activity)
        // In this sheet dateText carries the document's title, and titleText carries the page
        // count checked on the next line.
        assertTrue(eventually { menu.binding.dateText.text == "Receipt" })
        assertEquals(menu.resources.getQuantityString(R.plurals.document_pages_with_count, 2, 2), menu.binding.titleText.text)
        assertTrue(eventually { menu.binding.pagesRecycler.row("Save as PDF").isEnabled })

        menu.binding.pagesRecycler.row("Delete").performClick()
        // The lambda yields null until the latest dialog is an AlertDialog, the confirmation that
        // the Delete row opens.
        val confirm = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        // The document still exists here, so the Delete tap alone only asks and does not delete.
        assertNotNullDocument(doc.id)
        // The deleting dialog shows while the delete runs.
        val shown = mutableListOf<String?>()
        // Registered on the activity's manager with recursive set to false, so only fragments
        // attached directly to that manager are recorded by tag. It is registered before
        // confirming so the deleting dialog's attach is caught.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) { shown += f.tag }
        }, false)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(eventually { runBlocking { f.documents.getDocument(doc.id)() } == null })
        assertTrue(eventually { "loading_deleting" in shown })
    }

    @Test
    fun renameClosesTheMenuAndOpensTheRenameDialog() {
        runBlocking { f.document("Receipt", null, "a") }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = openMenu(activity)
        assertTrue(eventually { menu.binding.dateText.text == "Receipt" })
        // Taken before the click: once the menu is removed, parentFragmentManager throws
        // IllegalStateException.
        val fragments = menu.parentFragmentManager
        menu.binding.pagesRecycler.row("Rename").performClick()
        assertTrue(eventually { fragments.fragments.any { it is DocumentRenameDialogFragment } })
        // Checked only after the rename dialog has appeared, so it shows that the menu was closed
        // by the same tap.
        assertFalse(menu.isAdded)
    }

    @Test
    fun savePdfExportsThePagesAndSaysWhere() {
        // Registers the test's MediaStore provider under MediaStore's authority, so export writes
        // under Robolectric reach that provider.
        Robolectric.setupContentProvider(ExternalExportTest.MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val doc = runBlocking { f.document("Receipt", null, "a") }
        // Writes a real 40×60 JPEG at the file for page "a", creating its directory first, so the
        // export has an image to put into the PDF.
        f.images.fileFor(doc.id, "a").apply { parentFile!!.mkdirs() }.outputStream().use {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = openMenu(activity)
        assertTrue(eventually { menu.binding.pagesRecycler.row("Save as PDF").isEnabled })
        menu.binding.pagesRecycler.row("Save as PDF").performClick()
        // Success is found as any text in the window that starts with "Saved to".
        assertTrue(eventually { activity.window.decorView.all().any { it is TextView && it.text.startsWith("Saved to") } })
    }

    private fun assertNotNullDocument(id: Long) = assertTrue(runBlocking { f.documents.getDocument(id)() } != null)
}
