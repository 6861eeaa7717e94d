package com.dranovel.docscanner.ui.sharedialog

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.data.DataFixture
import app.ui.epoxy.CarouselView
import com.airbnb.mvrx.asMavericksArgs
import com.dranovel.docscanner.R
import com.dranovel.docscanner.eventually
import com.dranovel.docscanner.ui.document.DocumentFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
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
import org.robolectric.annotation.Config

/**
 * The document screen, hosted as DocumentFragmentTest does (in the given activity: the exports run only in the app's
 * MainActivity), opens the share sheet from its share button; selectFirst long-presses the first page first (edit
 * mode, that page chosen). The page images are real JPEGs.
 */
internal fun openSheet(f: DataFixture, host: Class<out FragmentActivity>, vararg imageIds: String, selectFirst: Boolean = false): ShareDialogFragment {
    val doc = runBlocking { f.document("Invoice", null, *imageIds) }
    val pages = runBlocking { f.documents.listPages(doc.id)()!! }
    pages.forEach { page ->
        val file = f.images.fileFor(page.documentId, page.property.finalImageId).apply { parentFile!!.mkdirs() }
        file.outputStream().use { Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }
    val activity = Robolectric.buildActivity(host).setup().get()
    val screen = DocumentFragment().apply {
        arguments = DocumentFragment.Arguments(TransitionOptions.SharedAxis(0, false), doc.id, false).asMavericksArgs()
    }
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
    assertTrue(eventually { screen.binding.recycler.adapter?.itemCount == pages.size })
    if (selectFirst) {
        screen.pageItemListener.onLongClick(pages[0])
        assertTrue(eventually { screen.binding.deleteButton.isEnabled && screen.binding.selectAllCheckBox.visibility == View.VISIBLE })
    }
    screen.binding.shareButton.performClick()
    val sheet = waitFor { screen.childFragmentManager.fragments.filterIsInstance<ShareDialogFragment>().firstOrNull() }
    // Shown once its pages have loaded into the carousel.
    assertTrue(eventually { sheet.bindingOrNull != null && runCatching { sheet.thumbnails().size }.getOrNull() == pages.size })
    return sheet
}

private fun View.texts(): List<String> =
    if (this is TextView) listOf(text.toString()) else (this as? ViewGroup)?.children?.flatMap { it.texts() }?.toList().orEmpty()

internal fun ShareDialogFragment.header() = binding.recycler.getChildAt(0).texts().first()

/** The clickable row (SelectableItemView's only child) with this title. */
internal fun ShareDialogFragment.row(title: String) =
    (binding.recycler.children.first { title in it.texts() } as ViewGroup).getChildAt(0)

internal fun ShareDialogFragment.thumbnails() =
    binding.recycler.children.filterIsInstance<CarouselView>().single().carousel.children.toList()

/** J19: the share sheet opened from the document screen: choosing pages, and the documents mode (the exports: ShareExportTest). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h1600dp") // tall enough for every row of the sheet to be laid out
class ShareDialogFragmentTest {
    private val f = DataFixture()

    @After
    fun close() = f.db.close()

    @Test
    fun tappingPagesTogglesTheirSelectionAndNoSelectionDisablesTheActions() {
        val sheet = openSheet(f, FragmentActivity::class.java, "a", "b", "c", selectFirst = true)
        assertEquals("1 page selected", sheet.header())
        val card = { i: Int -> sheet.thumbnails()[i].findViewById<View>(R.id.card) }

        card(1).performClick()
        assertTrue(eventually { sheet.header() == "2 pages selected" && sheet.thumbnails()[1].isActivated })
        card(1).performClick()
        assertTrue(eventually { sheet.header() == "1 page selected" && !sheet.thumbnails()[1].isActivated })
        card(0).performClick()
        assertTrue(eventually { sheet.header() == "0 pages selected" })
        assertFalse(sheet.row("Share as PDF").isEnabled)
        assertFalse(sheet.row("Save as images").isEnabled)
    }

    /** The folder and search screens open it on several documents: each is listed and chosen. */
    @Test
    fun documentsModeListsTheDocumentsAllChosen() {
        val ids = runBlocking { listOf(f.document("A", null, "a").id, f.document("B", null, "b").id) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = ShareDialogFragment.newInstance(ShareDialogFragment.Mode.Documents(ids), null)
        sheet.show(activity.supportFragmentManager, null)
        assertTrue(eventually { sheet.bindingOrNull != null && runCatching { sheet.thumbnails().size }.getOrNull() == 2 })
        assertEquals("2 documents selected", sheet.header())
        assertTrue(sheet.row("Share as images").isEnabled)
    }
}
