package app.documentsui

import androidx.fragment.app.FragmentActivity
import app.data.DataFixture
import app.document.ui.SortDirection
import app.document.ui.SortField
import app.document.ui.SortOrderStore
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.domain.document.SortOrder
import com.dranovel.docscanner.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J5: the Documents tab's view model through the app's own DI, repositories and Room. */
@RunWith(RobolectricTestRunner::class)
class DocumentsViewModelTest {
    private val f = DataFixture()

    @After
    fun close() = f.db.close()

    @Test
    fun rootFoldersAndDocumentsFollowTheChosenSortOrder() {
        runBlocking {
            val inner = f.folder("Bills")
            f.folder("Zoo")
            f.folder("Apples")
            f.document("Memo", null, "a")
            f.document("Letter", null, "b")
            f.document("Inside", inner.folderId, "c")
        }
        val store = GlobalContext.get().get<SortOrderStore>()
        store.setSortOrder(SortOrder(SortField.Name, SortDirection.Descending))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = DocumentsViewModel.create(ActivityViewModelContext(activity, null), DocumentsState())

        // The stored order (name, descending) applies from the start; only the root's entries are listed.
        val first = waitFor { withState(viewModel) { s -> if (s.folders.size == 3 && s.documents.size == 2) s else null } }
        assertEquals(listOf("Zoo", "Bills", "Apples"), first.sortedFolders(first).map { it.name })
        assertEquals(listOf("Memo", "Letter"), first.sortedDocuments(first).map { it.property.title })

        // Choosing another order in the store re-sorts the lists.
        store.setSortOrder(SortOrder(SortField.Name, SortDirection.Ascending))
        val byName = waitFor { withState(viewModel) { s -> if (s.sortOrder.direction == SortDirection.Ascending) s else null } }
        assertEquals(listOf("Apples", "Bills", "Zoo"), byName.sortedFolders(byName).map { it.name })
        assertEquals(listOf("Letter", "Memo"), byName.sortedDocuments(byName).map { it.property.title })
    }
}
