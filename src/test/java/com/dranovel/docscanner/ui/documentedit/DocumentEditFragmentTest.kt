/*
 * Exercises the page viewer reached from MainActivity. A two-page document is stored with JPEG
 * images, the second carrying text, and then a cell in the document screen's grid is tapped to
 * open the viewer. Tests drive the viewer's buttons, its menu, the image editor reached from the
 * filter button, and the dialogs and sheets they show. They poll with settled or waitFor until the
 * stored pages, files, clipboard, started intents or navigation destination match. Helpers flatten
 * the view tree so that rows can be found by their label and clicked through their nearest
 * clickable ancestor.
 */
package com.dranovel.docscanner.ui.documentedit

import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.data.DataFixture
import app.image.Rotation
import com.dranovel.docscanner.R
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.settled
import com.dranovel.docscanner.ui.document.DocumentFragment
import com.dranovel.docscanner.ui.documentpagenotedialog.DocumentPageTitleMemoDialogFragment
import com.dranovel.docscanner.ui.imageeditor.ImageEditorAdjustmentDialogFragment
import com.dranovel.docscanner.ui.imageeditor.ImageEditorFragment
import imagefilter.FilterMode
import com.dranovel.docscanner.ui.main.MainActivity
import com.dranovel.docscanner.ui.purchasing.PurchasingActivity
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment
import com.dranovel.docscanner.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** J11 and J17: the page viewer, opened by a page tap on the document screen (a document of two pages, the second printed). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentEditFragmentTest {
    private val f = DataFixture()
    /**
     * Set by openViewer, which every test calls before reading activity or document.
     */
    private lateinit var activity: MainActivity
    private lateinit var document: Document

    @After
    fun close() = f.db.close()

    /**
     * Reads the pages from the database on each call, so polls see saved changes.
     */
    private fun pages(): List<DocumentPage> = runBlocking { f.documents.listPages(document.id)()!! }

    private fun storeImage(imageId: String, text: String?) {
        // A 900×300 white canvas; with text, black 72 px glyphs start at x 40 on baseline 170, and
        // the text-mode test expects them to be recognised.
        val bitmap = Bitmap.createBitmap(900, 300, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            if (text != null) drawText(text, 40f, 170f, Paint().apply { color = Color.BLACK; textSize = 72f; isAntiAlias = true })
        }
        // Writes the same JPEG under the id and under o_ plus the id, creating the document's
        // image folder first.
        listOf(imageId, "o_$imageId").forEach { id ->
            f.images.fileFor(document.id, id).apply { parentFile!!.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        }
    }

    /** The document screen through MainActivity's graph, then a tap on its page at index. */
    private fun openViewer(index: Int): DocumentEditFragment {
        // Pages p1 and p2 are stored in that order; p2 gets the image with text.
        document = runBlocking { f.document("Letter", null, "p1", "p2") }
        storeImage("p1", null)
        storeImage("p2", "HELLO SCANNER")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        // Navigates within MainActivity's graph, passing the arguments under the mavericks:arg
        // key.
        activity.navController.navigate(R.id.documentFragment, bundleOf("mavericks:arg" to DocumentFragment.Arguments(TransitionOptions.SharedAxis(0, false), document.id, false)))
        val grid = waitFor { (host.childFragmentManager.primaryNavigationFragment as? DocumentFragment)?.binding?.recycler as RecyclerView? }
        // Clicks the first view in the cell, in depth-first order, that has a click listener.
        waitFor { grid.findViewHolderForAdapterPosition(index) }.itemView.all().first { it.hasOnClickListeners() }.performClick()
        val viewer = waitFor { host.childFragmentManager.primaryNavigationFragment as? DocumentEditFragment }
        // Waits for the pager to reach the tapped page and for the title to be filled in.
        assertTrue(settled { viewer.bindingOrNull?.viewPager?.currentItem == index && viewer.binding.titleView.text.isNotEmpty() })
        return viewer
    }

    private fun destination() = activity.navController.currentDestination?.id

    /**
     * Depth-first list of a view and all its descendants, with the view itself first.
     */
    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Finds the TextView whose text equals label, then walks up the parents to the first view with
     * a click listener, which may be the TextView itself. It throws if either search finds
     * nothing.
     */
    private fun View.row(label: String): View =
        all().first { it is TextView && it.text.toString() == label }.let { v -> generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() } }

    private fun menuRow(viewer: DocumentEditFragment, label: String) {
        viewer.binding.moreButton.performClick()
        val menu = waitFor { viewer.childFragmentManager.fragments.filterIsInstance<DocumentEditMenuDialogFragment>().firstOrNull()?.bindingOrNull }
        // Waits until the label is bound in the menu's recycler before clicking it.
        waitFor { menu.pagesRecycler.all().firstOrNull { it is TextView && it.text == label } }
        menu.pagesRecycler.row(label).performClick()
    }

    @Test
    fun pageTapOpensTheViewerAtThatPage_andSwipingTitlesEachPage() {
        val viewer = openViewer(1)
        // Titles read position/count, 1-based, so index 1 of 2 pages shows 2/2.
        assertEquals("2/2", viewer.binding.titleView.text.toString())
        viewer.binding.viewPager.currentItem = 0
        assertTrue(settled { viewer.binding.titleView.text.toString() == "1/2" })
    }

    @Test
    fun rotateIsSavedToThePage() {
        val viewer = openViewer(0)
        viewer.binding.rotateButton.performClick()
        // One rotate click stores R90 on the page.
        assertTrue(settled { pages()[0].property.rotation == Rotation.R90 })
    }

    @Test
    fun textModeExtractsShowsCopiesAndSharesTheRecognisedText() {
        val viewer = openViewer(1)
        viewer.binding.textModeButton.performClick()
        assertTrue(settled { viewer.binding.extractTextButton.isShown })
        viewer.binding.extractTextButton.performClick()
        // Finds the visible status text inside the pager; it is null until extraction shows it.
        val text = { viewer.binding.viewPager.all().filter { it.id == R.id.status_text && it.isShown }.map { (it as TextView).text.toString() }.firstOrNull() }
        assertTrue(settled { text()?.trim() == "HELLO SCANNER" })
        assertTrue(viewer.binding.textBottomBar.isShown)

        viewer.binding.copyButton.performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertTrue(settled { clipboard.primaryClip?.getItemAt(0)?.text?.trim() == "HELLO SCANNER" })

        viewer.binding.shareButton.performClick()
        val chooser = waitFor { shadowOf(activity).nextStartedActivity }
        // Share starts a chooser whose wrapped EXTRA_INTENT carries the text as EXTRA_TEXT.
        assertEquals("HELLO SCANNER", (chooser.getParcelableExtra(Intent.EXTRA_INTENT) as Intent?)!!.getStringExtra(Intent.EXTRA_TEXT)!!.trim())
    }

    @Test
    fun cropAndSignOpenTheirScreensForThePage() {
        val viewer = openViewer(0)
        viewer.binding.cropButton.performClick()
        assertTrue(settled { destination() == R.id.imageCropFragment })
        // After the pop, the viewer is looked up again from the host and waited on until it has a
        // binding.
        activity.navController.popBackStack()
        assertTrue(settled { destination() == R.id.documentEditFragment })
        val back = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as DocumentEditFragment
        assertTrue(settled { back.bindingOrNull != null })
        back.binding.signButton.performClick()
        assertTrue(settled { destination() == R.id.signatureEditorFragment })
    }

    @Test
    fun pageMenuSavesTitleAndMemo_sharesThePage_andDeletesItOnceConfirmed() {
        val viewer = openViewer(1)
        menuRow(viewer, "Title and memo")
        val dialog = waitFor { viewer.childFragmentManager.fragments.filterIsInstance<DocumentPageTitleMemoDialogFragment>().firstOrNull()?.bindingOrNull }
        // valueInput takes the title and nameInput the memo, as the saved page properties below
        // show.
        dialog.valueInput.setText("Invoice")
        dialog.nameInput.setText("Pay by Friday")
        // The memo field and Save are laid out on screen, where a person taps them.
        assertTrue(settled { dialog.nameInput.height > 0 && dialog.saveButton.height > 0 })
        dialog.saveButton.performClick()
        assertTrue(settled { pages()[1].property.let { it.title == "Invoice" && it.memo == "Pay by Friday" } })
        // A page title is appended to the position: 2/2 - Invoice.
        assertTrue(settled { viewer.binding.titleView.text.toString() == "2/2 - Invoice" })
        // The viewer hears the dialog's saved event and says so.
        val snackbarText = com.google.android.material.R.id.snackbar_text
        // snackbarHost() gives the current snackbar, whose text is read through Material's
        // snackbar_text id.
        assertTrue(settled { activity.snackbarHost().current?.view?.findViewById<TextView>(snackbarText)?.text.toString() == "Title and memo saved" })

        menuRow(viewer, "Share page")
        waitFor { viewer.childFragmentManager.fragments.filterIsInstance<ShareDialogFragment>().firstOrNull() }

        menuRow(viewer, "Delete page")
        // Delete asks for confirmation first; the positive button confirms it.
        waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Only p1 remains, and the title drops to 1/1.
        assertTrue(settled { pages().map { it.property.finalImageId } == listOf("p1") })
        assertTrue(settled { viewer.binding.titleView.text.toString() == "1/1" })
    }

    private fun openEditor(viewer: DocumentEditFragment): ImageEditorFragment {
        viewer.binding.filterButton.performClick()
        assertTrue(settled { destination() == R.id.imageEditorFragment })
        val editor = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as ImageEditorFragment
        // Waits until a photo_view in the editor pager has a drawable, meaning the page image is
        // shown.
        assertTrue(settled { editor.bindingOrNull?.viewPager?.all()?.any { it.id == R.id.photo_view && (it as android.widget.ImageView).drawable != null } == true })
        return editor
    }

    @Test
    fun filterOpensTheImageEditor_andSaveWritesTheEditedImageToThePage() {
        val viewer = openViewer(1)
        // The stored image file for p2; its bytes are compared before and after the edit.
        val file = f.images.fileFor(document.id, "p2")
        val before = file.readBytes()
        val editor = openEditor(viewer)
        // The gray filter is clicked by its label in the filter bar.
        editor.binding.filterBar.row(activity.getString(R.string.imageFilter_gray)).performClick()
        editor.binding.rotation90cw.performClick()
        editor.binding.saveButton.performClick()
        assertTrue(settled { destination() == R.id.documentEditFragment })
        // Saving stores both the R90 rotation and the GRAY filter on page 2 and rewrites its image
        // file.
        assertTrue(settled { pages()[1].property.let { it.rotation == Rotation.R90 && it.postProcessingAttr.imageFilterType == FilterMode.GRAY } })
        assertTrue(!before.contentEquals(file.readBytes()))
    }

    /**
     * The lowest green value over all pixels of the decoded image; on white paper with black text,
     * this is how dark the text is.
     */
    private fun darkest(file: java.io.File): Int =
        BitmapFactory.decodeFile(file.path).let { b -> IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }.minOf { Color.green(it) } }

    @Test
    fun adjustmentSheetShowsItsValues_andSaveAppliesThem() {
        val viewer = openViewer(1)
        val file = f.images.fileFor(document.id, "p2")
        val before = darkest(file)
        val editor = openEditor(viewer)
        editor.binding.adjustButton.performClick()
        val sheet = waitFor { editor.childFragmentManager.fragments.filterIsInstance<ImageEditorAdjustmentDialogFragment>().firstOrNull()?.bindingOrNull }
        // The brightness label starts at 0.
        assertEquals("0", sheet.labelOne.text.toString())
        // A tap at four fifths of the brightness slider, as a user would.
        val slider = sheet.sliderOne
        assertTrue(settled { slider.width > 0 })
        val t = SystemClock.uptimeMillis()
        // A down event and an up event at the same time and place, 0.8 of the slider width and
        // half its height, act as a tap.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            slider.dispatchTouchEvent(MotionEvent.obtain(t, t, it, slider.width * 0.8f, slider.height / 2f, 0))
        }
        // A tap right of centre raises brightness above 0; a missing or non-numeric label counts
        // as 0.
        assertTrue(settled { (sheet.labelOne.text.toString().toIntOrNull() ?: 0) > 0 })
        val brightness = sheet.labelOne.text.toString().toInt()
        // actionButton applies the sheet's values before the editor saves.
        sheet.actionButton.performClick()
        editor.binding.saveButton.performClick()
        assertTrue(settled { destination() == R.id.documentEditFragment })
        // The saved brightness equals the number the label showed.
        assertEquals(brightness, pages()[1].property.postProcessingAttr.brightness)
        // The text, black before, is lighter by the brightness.
        assertTrue(darkest(file) > before + 20)
    }

    @Test
    fun removePageInTheEditorDeletesItFromTheDocument() {
        val viewer = openViewer(1)
        // Remove in the editor returns to the viewer and deletes p2 from the document.
        openEditor(viewer).binding.removeButton.performClick()
        assertTrue(settled { destination() == R.id.documentEditFragment })
        assertTrue(settled { pages().map { it.property.finalImageId } == listOf("p1") })
    }

    @Test
    fun closingTheEditorAfterAChangeAsksFirst() {
        val viewer = openViewer(0)
        val editor = openEditor(viewer)
        editor.binding.rotation90ccw.performClick()
        // isDirty becomes true after the rotation, which makes close ask first.
        assertTrue(settled { com.airbnb.mvrx.withState(editor.viewModel) { it.isDirty } })
        editor.binding.closeButton.performClick()
        // The close click does not navigate yet, because a dialog appears first.
        assertEquals(R.id.imageEditorFragment, destination())
        waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(settled { destination() == R.id.documentEditFragment })
        // Confirming leaves without saving, so page 1 keeps R0.
        assertEquals(Rotation.R0, pages()[0].property.rotation)
    }

    @Test
    fun premiumOpensThePaywall() {
        val viewer = openViewer(0)
        viewer.binding.premiumButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The premium button starts PurchasingActivity, checked by the component's class name.
        assertEquals(PurchasingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
