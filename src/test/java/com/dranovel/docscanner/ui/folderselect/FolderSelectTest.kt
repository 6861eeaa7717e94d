/*
 * Drives the folder-select screen inside a real NavHostFragment and the app's navigation graph,
 * over DataFixture's database, and checks how it walks folder levels and moves a selection. open
 * builds the host activity, registers a fragment-result listener on the host's child fragment
 * manager, starts the graph at folder select with the arguments under the Mavericks argument key,
 * and drains the main looper so the screen exists before it is returned. rows looks up the current
 * level's list on every call, so the tests query it again instead of keeping one reference. The
 * fixture's database is closed after each test.
 */
package com.dranovel.docscanner.ui.folderselect

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.data.DataFixture
import com.dranovel.docscanner.R
import com.dranovel.docscanner.domain.document.EntityId
import com.dranovel.docscanner.eventually
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J7: the folder-select screen, reached through the app's nav graph, moves the selection. */
@RunWith(RobolectricTestRunner::class)
class FolderSelectTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own fixture and
     * database.
     */
    private val f = DataFixture()

    @After
    fun close() = f.db.close()

    private fun open(baseFolderId: Long?, selected: List<EntityId>, results: MutableList<Bundle>): FolderSelectFragment {
        // The app's graph, started at folder select.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        // The listener is registered before the graph is set, so a result sent under this key
        // lands in results. The key matches the one passed in the arguments below, and the
        // activity, already started by setup(), is the lifecycle owner.
        host.childFragmentManager.setFragmentResultListener("test_folderSelectResult", activity) { _, b -> results += b }
        val args = FolderSelectFragment.Arguments(TransitionOptions.SharedAxis(0, false), "test_folderSelectResult", baseFolderId, selected)
        val graph = host.navController.navInflater.inflate(R.xml.main_navigation)
        graph.setStartDestination(R.id.folderSelectFragment)
        // The arguments travel under "mavericks:arg", the key the fragment reads its Arguments
        // from.
        host.navController.setGraph(graph, bundleOf("mavericks:arg" to args))
        // Idling runs the queued navigation, so the primary navigation fragment is the
        // folder-select screen by the time it is cast. The cast throws if any other destination is
        // showing.
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment as FolderSelectFragment
    }

    /**
     * The child fragment is looked up in fragment_container on each call, because each level is
     * shown by a new child fragment with its own list.
     */
    private fun FolderSelectFragment.rows(): RecyclerView =
        (childFragmentManager.findFragmentById(R.id.fragment_container) as FolderSelectChildFragment).binding.recycler

    @Test
    fun levelsBreadcrumbAndMove_returnTheResult() {
        // The tree is root, then A, then B inside A. The document Doc sits at the root (null
        // parent) and is the selection.
        val (a, doc) = runBlocking {
            val a = f.folder("A")
            f.folder("B", a.folderId)
            a to f.document("Doc", null, "img1")
        }
        val results = mutableListOf<Bundle>()
        val screen = open(null, listOf(doc.entityId), results)
        val binding = screen.binding

        // The root level lists A; the selection already sits at the root, so it cannot move here.
        assertTrue(eventually { screen.rows().adapter?.itemCount == 1 && screen.rows().findViewHolderForAdapterPosition(0) != null })
        assertFalse(binding.actionButton.isEnabled)
        val root = screen.rows()
        root.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Each level is a new list: its row B is tapped only once that list shows it.
        assertTrue(eventually { binding.toolbar.title == "A" && screen.rows() !== root && screen.rows().adapter?.itemCount == 1 && screen.rows().findViewHolderForAdapterPosition(0) != null })
        screen.rows().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(eventually { binding.toolbar.title == "B" && binding.toolbar.subtitle == "A" && binding.recyclerView.adapter!!.itemCount == 3 })

        // Back goes up one level; the move goes into the level shown.
        assertTrue(screen.onBackPressed())
        assertTrue(eventually { binding.toolbar.title == "A" && binding.actionButton.isEnabled })
        binding.actionButton.performClick()
        // The result arrives through the listener set up in open. single() also checks that
        // exactly one bundle was sent.
        assertTrue(eventually { results.isNotEmpty() })
        assertTrue(results.single().getBoolean("success"))
        // The document's parent in the database has changed from null (root) to A.
        assertEquals(a.folderId, runBlocking { f.documents.getDocument(doc.id)()!!.parentFolderId })
    }

    @Test
    fun startsAtTheBaseFolderLevel_whereTheSelectionAlreadyIsNoMoveIsOffered() {
        val (a, b, c) = runBlocking {
            val a = f.folder("A")
            val b = f.folder("B", a.folderId)
            Triple(a, b, f.folder("C", b.folderId))
        }
        // Starting at B with C, a child of B, selected. The screen opens at B's level with its
        // parent A as subtitle, and offers no move because C is already there.
        val screen = open(b.folderId, listOf(c.entityId), mutableListOf())
        assertTrue(eventually { screen.binding.toolbar.title == "B" && screen.binding.toolbar.subtitle == "A" })
        assertFalse(screen.binding.actionButton.isEnabled)
    }
}
