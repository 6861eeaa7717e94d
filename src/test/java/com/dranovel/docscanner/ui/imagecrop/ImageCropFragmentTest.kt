/*
 * Runs the crop screen on DataFixture data: a document with one page whose image file is written
 * as a white JPEG, and a workbench made for editing that page through the DI-provided use case.
 * The fragment is added to a plain activity that has a NavController attached to its content view.
 * A new crop sent through the crop view's listener must reach the workbench item at once. Done
 * must then save it to the page in the database.
 */
package com.dranovel.docscanner.ui.imagecrop

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.data.DataFixture
import app.workbench2.CreateWorkbenchUseCase
import com.airbnb.mvrx.asMavericksArgs
import com.dranovel.docscanner.domain.scanner.CropPoints
import com.dranovel.docscanner.settled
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImageCropFragmentTest {
    private val fx = DataFixture()

    @After
    fun close() = fx.db.close()

    @Test
    fun newCropPoints_areAppliedAndThePageSaved() {
        val page = runBlocking {
            val doc = fx.document("Receipt", null, "p1")
            // The file the image store gives for this document and name. The folders are created
            // and the JPEG written before the workbench is built from the page.
            val file = fx.images.fileFor(doc.id, "o_p1")
            file.parentFile!!.mkdirs()
            file.outputStream().use { Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            fx.documents.listPages(doc.id)()!!.single()
        }
        // A null result from the use case fails the test through the !!.
        val workbench = runBlocking { GlobalContext.get().get<CreateWorkbenchUseCase>().createWorkbenchForEditPage(page.id)()!! }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The Material theme is set before the fragment inflates its Material widgets.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        // Attaching a NavController to the content view lets the fragment find one from its views,
        // without a nav host.
        Navigation.setViewNavController(activity.findViewById<View>(android.R.id.content), NavController(activity))
        val fragment = ImageCropFragment().apply {
            arguments = ImageCropFragment.Arguments(TransitionOptions.SharedAxis(0, false), workbench.id, null).asMavericksArgs()
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The user's new crop as the crop view reports it.
        val item = fragment.childFragmentManager.fragments.filterIsInstance<ImageCropItemFragment>().single()
        val newPoints = CropPoints(PointF(0.2f, 0.1f), PointF(0.8f, 0.1f), PointF(0.2f, 0.9f), PointF(0.8f, 0.9f))
        // settled waits until the item has bound its crop view and set the listener, because the
        // listener is called directly below.
        assertTrue(settled { item.bindingOrNull?.cropView?.listener != null })
        item.binding.cropView.listener!!.onCropChanged(newPoints)
        // The page is the workbench's item 0, and it takes the points synchronously.
        assertEquals(newPoints, workbench.findItem(0)!!.cropPoints.value)

        fragment.binding.doneButton.performClick()
        // The save completes later, so the database is polled until the page's crop points equal
        // the new ones.
        assertTrue(settled { runBlocking { fx.documents.getPage(page.id)()!!.property.cropPoints == newPoints } })
    }
}
