package com.dranovel.docscanner.ui.documentpropsdialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.data.DataFixture
import app.document.ui.PageOrientation
import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment
import com.dranovel.docscanner.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J10 PDF settings: from the document menu, the sheet shows the document's settings; a new orientation and page size are saved to it on dismiss. */
@RunWith(RobolectricTestRunner::class)
class DocumentPropsDialogTest {
    private val data = DataFixture()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @After
    fun close() = data.db.close()

    /** The view showing the given text and its parents, up to the root. */
    private fun viewsOf(root: View, text: String) = generateSequence(
        waitFor { arrayListOf<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() },
    ) { it.parent as? View }

    private fun tap(root: View, text: String) = viewsOf(root, text).first { it.hasOnClickListeners() }.performClick()

    @Test
    fun chosenOrientationAndSizeAreSavedOnDismiss() {
        val document = runBlocking { data.document("Scan 1", null, "a") }
        val menu = DocumentMenuDialogFragment.newInstance(document.id)
        menu.show(activity.supportFragmentManager, "menu")
        tap(waitFor { menu.dialog?.window?.decorView }, "PDF settings")

        val props = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<DocumentPropsDialogFragment>().firstOrNull()?.dialog }
        // The document's own page size and orientation (A4, portrait) show selected.
        assertTrue(viewsOf(props.window!!.decorView, "Portrait").any { it.isActivated })
        assertTrue(viewsOf(props.window!!.decorView, "A4").any { it.isActivated })
        tap(props.window!!.decorView, "Landscape")
        tap(props.window!!.decorView, "A3")
        props.cancel()

        val property = waitFor { runBlocking { data.documents.getDocument(document.id)() }!!.property.takeIf { it.pageOrientation == PageOrientation.Landscape } }
        assertEquals(listOf(297, 420), listOf(property.pageWidth_mm, property.pageHeight_mm))
    }
}
