/*
 * Shows the rename dialog for a one-page fixture document in a bare FragmentActivity and drives
 * its EditText and confirm button directly. It checks the shown name, that a whitespace-only name
 * disables confirm, and that a name with surrounding spaces is saved trimmed, after which the
 * dialog's fragment is removed.
 */
package com.dranovel.docscanner.ui.documentrenamedialog

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.data.DataFixture
import com.dranovel.docscanner.R
import com.dranovel.docscanner.settled
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** J10 rename: the dialog shows the document's name, a blank name can't be confirmed, a new one is saved and closes the dialog. */
@RunWith(RobolectricTestRunner::class)
class DocumentRenameDialogFragmentTest {
    private val data = DataFixture()
    /**
     * Built and set up once per test instance, before any test body runs.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun renameIsSavedAndBlankNamesAreRefused() {
        val document = runBlocking { data.document("Scan 1", null, "a") }
        val dialog = DocumentRenameDialogFragment.newInstance(document)
        dialog.show(activity.supportFragmentManager, "rename")
        // Runs the queued show transaction so the dialog and its views exist before decorView is
        // read.
        ShadowLooper.idleMainLooper()
        val root = dialog.dialog!!.window!!.decorView
        val input = root.findViewById<EditText>(R.id.input_field)
        val confirm = root.findViewById<Button>(R.id.confirm_button)
        assertEquals("Scan 1", input.text.toString())

        // A name made only of spaces counts as blank, so confirm goes off.
        input.setText("   ")
        assertFalse(confirm.isEnabled)

        // "  Tax return 2026 " enables confirm, and the saved title below is "Tax return 2026"
        // with both ends trimmed.
        input.setText("  Tax return 2026 ")
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        // The tag "rename" given to show() lets the test see the fragment go once confirm has run.
        assertTrue(settled { activity.supportFragmentManager.findFragmentByTag("rename") == null })
        assertEquals("Tax return 2026", runBlocking { data.documents.getDocument(document.id)()!!.property.title })
    }
}
