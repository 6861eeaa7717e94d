package com.dranovel.docscanner.ui.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.data.DataFixture
import app.main.navigation.ShareState
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.ui.main.ShareViewModel.ShareEffect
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

/** J19: share a document's pages as PDF: the share view model (from the app's DI) makes the file, the share intent hands it out through the file provider. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareDocumentTest {
    private val data = DataFixture()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val viewModel = ShareViewModel.create(ActivityViewModelContext(activity, null), ShareState())

    private fun document(vararg imageIds: String) = runBlocking {
        val document = data.document("Invoice", null, *imageIds)
        document to data.documents.listPages(document.id)()!!.onEach { page ->
            val file = data.images.fileFor(page.documentId, page.property.finalImageId)
            file.parentFile!!.mkdirs()
            file.outputStream().use { Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
    }

    private fun nextEffect(): ShareEffect {
        var effect: ShareEffect? = null
        kotlinx.coroutines.MainScope().launch { effect = viewModel.effectFlow.first() }
        return waitFor { effect }
    }

    @Test
    fun shareAsPdfMakesOneFileAndAShareIntentThroughTheFileProvider() {
        val (document, pages) = document("a", "b")
        viewModel.shareDocument(pages.map { it.id }, false, document.id)
        val effect = nextEffect() as ShareEffect.ShareFileWithNameEffect
        assertFalse(withState(viewModel) { it.isSharingOrSaving })
        assertEquals("application/pdf", effect.name)
        val pdf = effect.files.single()
        assertTrue(pdf.name.endsWith(".pdf") && pdf.readBytes().copyOf(4).decodeToString() == "%PDF")

        val send = createShareIntent(activity, effect.files, effect.name).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content://com.dranovel.docscanner.fileprovider", "${uri.scheme}://${uri.authority}")
        activity.contentResolver.openInputStream(uri)!!.use { assertEquals(pdf.length(), it.readBytes().size.toLong()) }
    }

    @Test
    fun shareAsImagesGivesOneJpegPerChosenPage() {
        val (document, pages) = document("a", "b", "c")
        viewModel.shareDocument(listOf(pages[2].id, pages[0].id), true, document.id)
        val effect = nextEffect() as ShareEffect.ShareFileWithNameEffect
        assertEquals("image/jpeg", effect.name)
        assertEquals(2, effect.files.size)
    }
}
