package app.folder

import app.async2.AsyncOk
import app.data.DataFixture
import app.document.ui.SortDirection
import app.document.ui.SortField
import app.document.usecase.ListFoldersUseCase
import app.folder.callbacks.FolderState
import com.dranovel.docscanner.domain.document.SortOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** J6: the subfolders of an opened folder, as the app's DI gives the listing, and their order on the screen. */
@RunWith(RobolectricTestRunner::class)
class FolderScreenDataTest {
    private val f = DataFixture()

    @After
    fun close() = f.db.close()

    @Test
    fun openFolder_listsItsSubfoldersOnlyAndFollowsANewOne() = runBlocking {
        val parent = f.folder("Parent")
        f.folder("Beta", parent.folderId)
        f.folder("Outside")
        val listFolders = GlobalContext.get().get<ListFoldersUseCase>()
        val lists = async(Dispatchers.IO) {
            withTimeout(5000) {
                listFolders(parent.folderId).filter { it is AsyncOk }.take(2).toList().map { it()!! }
            }
        }
        Thread.sleep(300)
        f.folder("alpha", parent.folderId)
        val (first, second) = lists.await()
        assertEquals(listOf("Beta"), first.map { it.name })
        assertEquals(setOf("Beta", "alpha"), second.map { it.name }.toSet())

        // The screen shows them in the chosen order, names compared by locale (case-insensitive).
        val state = FolderState(
            foldersResult = AsyncOk(second),
            sortOrder = SortOrder(SortField.Name, SortDirection.Ascending),
            selectedEntityIds = second.map { it.entityId }.toSet(),
        )
        assertEquals(listOf("alpha", "Beta"), state.sortedFolders!!.map { it.name })
        assertTrue(state.isAllSelected)
        assertEquals(2, state.selectedEntityCount)
    }
}
