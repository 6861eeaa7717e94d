/*
 * Runs the signature editor screen under Robolectric on a workbench built for one stored page. It
 * checks that a saved signature can be placed, moved and saved to the page, and that back asks
 * first only when something is unsaved. storedPage and savedSignature write real bitmaps to the
 * files that the fixture and the signature store resolve, so the screen has images to load. open
 * hosts the fragment and waits until the page image's size is known. The tests call these in
 * order: a page, then a workbench made from it by the use case, then open.
 */
package com.dranovel.docscanner.ui.signatureeditor

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.data.DataFixture
import app.signature.SignatureRepository
import app.signature.SignatureStore
import app.signature.UserSignature
import app.workbench.Workbench
import app.workbench2.CreateWorkbenchUseCase
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.eventually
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

@RunWith(RobolectricTestRunner::class)
class SignatureEditorFragmentTest {
    /**
     * Each test gets its own fixture, and its database is closed after each test.
     */
    private val fx = DataFixture()
    /**
     * The tests reach SignatureRepository, SignatureStore and CreateWorkbenchUseCase through
     * Koin's global context.
     */
    private val koin = GlobalContext.get()

    @After
    fun close() = fx.db.close()

    /**
     * Missing parent folders are created first, then the bitmap is written as a PNG at quality
     * 100.
     */
    private fun Bitmap.writeTo(file: java.io.File) {
        file.parentFile!!.mkdirs()
        file.outputStream().use { compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Creates a one-page document, writes a 200x300 white image to the page's "o_p1" file, and
     * returns the single page read back from the repository. The !! fails the test if listing
     * pages gives null.
     */
    private fun storedPage(): DocumentPage = runBlocking {
        val doc = fx.document("Contract", null, "p1")
        Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.writeTo(fx.images.fileFor(doc.id, "o_p1"))
        fx.documents.listPages(doc.id)()!!.single()
    }

    /**
     * Registers a 60x20 signature, then writes a solid blue image of the same 60x20 size to the
     * file the store gives for its id.
     */
    private fun savedSignature(): UserSignature = runBlocking {
        val signature = koin.get<SignatureRepository>().pageSignatures(60, 20)()!!
        Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.writeTo(koin.get<SignatureStore>().getImageFile(signature.id))
        signature
    }

    private fun open(workbench: Workbench): SignatureEditorFragment {
        // A plain FragmentActivity hosts the fragment, and the Material theme is set before the
        // fragment's views are inflated.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        // A NavController is attached to the content view, so navigation lookups from the fragment
        // find one.
        Navigation.setViewNavController(activity.findViewById<View>(android.R.id.content), NavController(activity))
        val fragment = SignatureEditorFragment().apply {
            // The editor opens on the workbench's item at index 0; the !! fails the test if there
            // is none.
            arguments = SignatureEditorFragment.Arguments(TransitionOptions.SharedAxis(0, false), workbench.id, workbench.findItem(0)!!.id)
                .asMavericksArgs()
        }
        // commitNow adds the fragment synchronously, so its binding and view model exist once this
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The page image is loaded and its size known before a signature can be placed.
        assertTrue(eventually { withState(fragment.viewModel) { it.baseImageWidth } > 0 })
        return fragment
    }

    @Test
    fun savedSignature_placedMovedAndSavedOnThePage() {
        val page = storedPage()
        val signature = savedSignature()
        val workbench = runBlocking { koin.get<CreateWorkbenchUseCase>().createWorkbenchForEditPage(page.id)()!! }
        val fragment = open(workbench)

        // Tap on the saved signature in the strip: it is placed at the centre of the page.
        fragment.signaturePadListener.onClick(signature)
        val view = fragment.binding.signatureEditorView
        // Placing goes through the view model and is not immediate, so the test waits until the
        // view holds exactly one object.
        assertTrue(eventually { view.signatureObjects.size == 1 })
        val placed = view.signatureObjects.single()
        assertEquals(signature.id, placed.signatureId)

        // The view reports a move; the state follows it.
        placed.x = 0.3f
        // Calls the same listener the view uses for its own changes, so the state update is
        // checked without a touch gesture.
        view.eventListener!!.onObjectsChanged(listOf(placed))
        assertTrue(eventually { withState(fragment.viewModel) { it.signatureObjects!!.single().x } == 0.3f })

        fragment.binding.saveButton.performClick()
        // After saving, the page's signatures are read back from storage. This passes only when
        // exactly one is stored and its x is 0.3.
        assertTrue(eventually { runBlocking { fx.documents.getPageSignatures(page.id)() }?.singleOrNull()?.x == 0.3f })
    }

    @Test
    fun backWithUnsavedSignature_asksFirst_andAPageWithoutChangesLeavesAtOnce() {
        // Nothing is placed yet, so the first back press finds the editor unchanged.
        val workbench = runBlocking { koin.get<CreateWorkbenchUseCase>().createWorkbenchForEditPage(storedPage().id)()!! }
        val fragment = open(workbench)
        fragment.onBackPressed()
        // No dialog was shown, so getLatestDialog is still null.
        assertEquals(null, ShadowDialog.getLatestDialog())

        fragment.signaturePadListener.onClick(savedSignature())
        // Placing a signature makes the state dirty. The test waits for that before pressing back,
        // so the second press sees unsaved changes.
        assertTrue(eventually { withState(fragment.viewModel) { it.isDirty } })
        fragment.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
    }
}
