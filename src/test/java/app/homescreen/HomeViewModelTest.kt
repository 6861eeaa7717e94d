package app.homescreen

import androidx.fragment.app.FragmentActivity
import app.async2.AsyncEmpty
import app.data.DataFixture
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J4: the Home tab's recent documents through the app's own DI, repositories and Room. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val f = DataFixture()

    @After
    fun close() = f.db.close()

    @Test
    fun recentDocuments_emptyFirstThenTheNewDocument() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = HomeViewModel.create(ActivityViewModelContext(activity, null), HomeState())
        // No documents: an empty list (the empty state), not the loading value.
        val empty = waitFor { withState(viewModel) { s -> s.recentDocumentsResult.takeIf { it !== AsyncEmpty }?.invoke() } }
        assertEquals(0, empty.size)

        runBlocking { f.document("Receipt", null, "a") }
        val recent = waitFor { withState(viewModel) { s -> s.recentDocumentsResult()?.takeIf { it.isNotEmpty() } } }
        assertEquals(listOf("Receipt"), recent.map { it.property.title })
    }
}
