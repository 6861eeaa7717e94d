/*
 * Exercises ShareViewModel directly, without its screen, and reads the one-shot effects it sends
 * on effectFlow. Documents come from DataFixture, and every page gets a real 60×80 grey JPEG
 * written at the path the fixture's image store gives for its final image. The view model is built
 * once per test instance from an ActivityViewModelContext over a bare FragmentActivity with an
 * empty ShareState, so each test starts from an untouched state.
 */
package com.dranovel.docscanner.ui.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import app.data.DataFixture
import app.main.navigation.ShareState
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.ui.main.ShareViewModel.ShareEffect
import com.dranovel.docscanner.domain.document.ExternalExportTest
import com.dranovel.docscanner.settled
import com.dranovel.docscanner.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import share.createShareIntent

/** J19: share or save a document's pages: the share view model (from the app's DI) makes the files. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareDocumentTest {
    private val data = DataFixture()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val viewModel = ShareViewModel.create(ActivityViewModelContext(activity, null), ShareState())

    /**
     * Returns the document paired with its pages in listing order, after writing an image file for
     * each page at the path the image store reports for it.
     */
    private fun document(vararg imageIds: String) = runBlocking {
        val document = data.document("Invoice", null, *imageIds)
        // listPages yields a call whose result is invoked with (); the !! fails the test at once
        // if that result is null.
        document to data.documents.listPages(document.id)()!!.onEach { page ->
            val file = data.images.fileFor(page.documentId, page.property.finalImageId)
            file.parentFile!!.mkdirs()
            file.outputStream().use { Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
    }

    private fun nextEffect(): ShareEffect {
        var effect: ShareEffect? = null
        // Only the first effect is taken, on a main-thread scope; waitFor then returns it once the
        // coroutine has stored a non-null value.
        kotlinx.coroutines.MainScope().launch { effect = viewModel.effectFlow.first() }
        return waitFor { effect }
    }

    @Test
    fun shareAsImagesGivesOneJpegPerChosenPage() {
        val (document, pages) = document("a", "b", "c")
        // Pages are chosen out of order, the third and then the first, and two files are expected,
        // one for each chosen page rather than one for each of the three.
        viewModel.shareDocument(listOf(pages[2].id, pages[0].id), true, document.id)
        val effect = nextEffect() as ShareEffect.ShareFileWithNameEffect
        assertEquals("image/jpeg", effect.name)
        assertEquals(2, effect.files.size)
    }

    @Test
    fun aSecondSaveWhileOneRunsIsRefused() {
        // Registers ExternalExportTest's MediaStore provider under the MediaStore authority, so
        // the save has a content provider to write into.
        Robolectric.setupContentProvider(ExternalExportTest.MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val (document, pages) = document("a")
        val effects = mutableListOf<ShareEffect>()
        // The collector starts before either save, so the first effect can't be sent before anyone
        // is listening.
        kotlinx.coroutines.MainScope().launch { viewModel.effectFlow.collect { effects += it } }
        viewModel.saveDocument(listOf(pages[0].id), asJpg = false, documentId = document.id)
        // The second request comes right away, while the first save runs; the first effect must be
        // SaveFilesEffect and no second effect may follow.
        viewModel.saveDocuments(listOf(document.id), asJpg = true)
        assertTrue(waitFor { effects.firstOrNull() } is ShareEffect.SaveFilesEffect)
        assertFalse(settled { effects.size > 1 })
    }
}
