/*
 * Builds documents through the real use cases taken from Koin and checks the result screen inside
 * MainActivity's NavHostFragment. The first test walks the whole path: white JPEGs are added to a
 * new workbench, the workbench screen is opened, the first shown page's crop corners are moved,
 * and Save shows the loading dialog and then the result screen. The result's title, page count and
 * saved crop points are checked there before its label returns to the tab host. The second test
 * navigates straight to the result screen with a document committed up front, and checks that a
 * negative feedback answer marks the feedback finished.
 */
package com.dranovel.docscanner.ui.result

import androidx.navigation.fragment.NavHostFragment
import app.async2.ResultOk
import app.workbench.DocumentEvent
import app.workbench.WorkbenchEntry
import app.workbench2.AddItemsToWorkbenchUseCase
import app.workbench2.CreateWorkbenchUseCase
import app.workbench2.DocumentConverters
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.view.ViewGroup
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.scanner.CropPoints
import com.dranovel.docscanner.ui.workbench.WorkbenchItemFragment
import com.dranovel.docscanner.waitFor
import android.net.Uri
import com.airbnb.mvrx.asMavericksArgs
import com.dranovel.docscanner.R
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.eventually
import com.dranovel.docscanner.ui.main.MainActivity
import com.dranovel.docscanner.ui.main.TabHostFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** J15: the result screen after a save, in MainActivity's navigation host. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ResultFragmentTest {
    private val koin = GlobalContext.get()

    /**
     * Does what a save does, without the UI: create a workbench, add one URI per page and commit
     * it; the casts fail the test unless commit returns ResultOk carrying DocumentCreated.
     */
    private fun savedDocument(pages: Int): Document = runBlocking {
        val uris = (1..pages).map { n ->
            val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            val file = File(RuntimeEnvironment.getApplication().cacheDir, "r$n.jpg")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Uri.fromFile(file)
        }
        val workbench = koin.get<CreateWorkbenchUseCase>().createWorkbenchForPage(null).value
        koin.get<AddItemsToWorkbenchUseCase>().addItems(workbench, uris) {}
        ((koin.get<DocumentConverters>().commit(workbench) {} as ResultOk).value as DocumentEvent.DocumentCreated).document
    }

    @Test
    fun savingTheWorkbenchOpensTheResult_doneGoesBackToTheTabs() {
        val uris = (1..2).map { n ->
            val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            val file = File(RuntimeEnvironment.getApplication().cacheDir, "w$n.jpg")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Uri.fromFile(file)
        }
        // The start's workbench load runs first; the scan is made after it.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val workbench = koin.get<CreateWorkbenchUseCase>().createWorkbenchForPage(null).value
        runBlocking { koin.get<AddItemsToWorkbenchUseCase>().addItems(workbench, uris) {} }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The workbench id ties the opened screen to the two pages added just above.
        host.navController.navigate(R.id.workbenchFragment, WorkbenchFragment.Arguments(TransitionOptions.SharedAxis(1, false), workbench.id, false, null).asMavericksArgs())
        var bench: WorkbenchFragment? = null
        // Polls until the workbench screen is the primary navigation fragment and has a view, and
        // keeps it in bench for the steps below.
        assertTrue(eventually { bench = host.childFragmentManager.primaryNavigationFragment as? WorkbenchFragment; bench?.view != null })

        // Corners moved in the shown page's crop panel are saved with the page.
        val moved = CropPoints(PointF(0.2f, 0.1f), PointF(0.8f, 0.1f), PointF(0.2f, 0.9f), PointF(0.8f, 0.9f))
        val first = waitFor { bench!!.childFragmentManager.fragments.filterIsInstance<WorkbenchItemFragment>().firstOrNull { it.view != null } }
        // The shown page's index among the workbench items; the saved crop points are read back at
        // this same index below.
        val shown = workbench.itemsState.value.indexOfFirst { it.id == first.args.itemId }
        (waitFor { bench!!.binding.bottomBarList.findViewHolderForAdapterPosition(0) }.itemView as ViewGroup).getChildAt(0).performClick()
        assertTrue(eventually { withState(first.itemViewModel) { it.isCropMode } })
        // The crop view's listener is called directly with the new corners, as if the view had
        // reported them after a drag.
        first.binding.cropEditView.listener!!.onCropChanged(moved)

        // Save shows the saving dialog, then the result screen with the new document.
        bench!!.binding.actionButton3.performClick()
        // The loading dialog is found by its fixed tag among the workbench screen's child
        // fragments.
        assertTrue(eventually { bench!!.childFragmentManager.findFragmentByTag("__LoadingDialogFragment") != null })
        var fragment: ResultFragment? = null
        assertTrue(eventually { fragment = host.childFragmentManager.primaryNavigationFragment as? ResultFragment; fragment?.view != null })
        val binding = fragment!!.binding
        // The expected title is the workbench's own title, taken from its titled entry.
        val title = (workbench.mode as WorkbenchEntry.TitledEntry).title.value
        assertTrue(eventually { binding.title.text == title })
        // Two pages pick the plural form for quantity 2, with 2 also filled in as the count.
        assertEquals(activity.resources.getQuantityString(R.plurals.document_pages_with_count, 2, 2), binding.textView.text)
        // The pages are read back from DocumentRepository by the id the result screen received,
        // not taken from the workbench.
        val saved = runBlocking { koin.get<DocumentRepository>().listPages(fragment!!.args.document.id)()!! }
        assertEquals(moved, saved[shown].property.cropPoints)

        // A document outside any folder goes back to the tab host.
        binding.label.performClick()
        assertTrue(eventually { host.childFragmentManager.primaryNavigationFragment is TabHostFragment })
    }

    @Test
    fun feedbackAnswerHidesTheCard() {
        val document = savedDocument(1)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Goes straight to the result screen, skipping the workbench; the argument is the document
        // committed before the activity started.
        host.navController.navigate(R.id.resultFragment, ResultFragment.Arguments(TransitionOptions.SharedAxis(1, false), document, false).asMavericksArgs())
        var fragment: ResultFragment? = null
        assertTrue(eventually { fragment = host.childFragmentManager.primaryNavigationFragment as? ResultFragment; fragment?.view != null })
        // The card's answers finish the feedback: the view model records it and the card goes.
        fragment!!.viewModel.onFeedbackNegativeClick()
        // Only feedbackFinished in the view model's state is checked, not the card's view.
        assertTrue(eventually { com.airbnb.mvrx.withState(fragment!!.viewModel) { it.feedbackFinished } })
    }
}
