/*
 * Exercises the folder-create dialog on a plain activity through the app's Koin graph and
 * DataFixture's database. The test fills in the input, waits for the confirm button to turn on,
 * confirms, and waits for the dialog to leave. It then checks the saved folder names and the
 * OpenFolder event on the EventBus.
 */
package com.dranovel.docscanner.ui.lists

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.data.DataFixture
import app.document.ui.DocumentOrFolder
import app.search.SearchState
import app.search.SearchViewModel
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.ui.foldercreatedialog.FolderCreateDialogFragment
import com.dranovel.docscanner.ui.main.EventBus
import com.dranovel.docscanner.waitFor
import kotlinx.coroutines.channels.ReceiveChannel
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

/** The list screens (J4-J8) through the app's own DI, repositories and Room. */
@RunWith(RobolectricTestRunner::class)
class ListScreensTest {
    private val f = DataFixture()
    /**
     * The Koin container the test runs in, used to reach the EventBus.
     */
    private val koin = GlobalContext.get()

    @After
    fun close() = f.db.close()

    private fun activity() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun createFolder_confirmCreatesTheFolderOpensItAndCloses() {
        // A taken name gets a counter suffix.
        runBlocking { f.folder("Receipts") }
        val activity = activity()
        val dialog = FolderCreateDialogFragment().apply {
            // The dialog's Arguments, with null, go under the Mavericks argument key.
            arguments = bundleOf("mavericks:arg" to FolderCreateDialogFragment.Arguments(null))
        }
        dialog.show(activity.supportFragmentManager, "create")
        shadowOf(Looper.getMainLooper()).idle()
        val binding = dialog.binding!!
        // A blank name keeps confirm off.
        binding.inputField.setText("   ")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(binding.confirmButton.isEnabled)
        // The surrounding spaces are dropped: the name matches the existing "Receipts", so the
        // folder is saved as "Receipts (1)".
        binding.inputField.setText("  Receipts ")
        // waitFor returns once its lambda yields non-null, so takeIf turns false into null and
        // keeps it waiting.
        waitFor { binding.confirmButton.isEnabled.takeIf { it } }
        binding.confirmButton.performClick()
        waitFor { (!dialog.isAdded).takeIf { it } }

        val folders = runBlocking { f.folders.getFolders()()!! }
        // Sorted, so the order getFolders returns does not matter.
        assertEquals(listOf("Receipts", "Receipts (1)"), folders.map { it.name }.sorted())
        // The new folder is handed on to be opened.
        @Suppress("UNCHECKED_CAST")
        val opened = koin.get<EventBus>().flowOf(EventBus.Event.OpenFolder::class.java) as ReceiveChannel<EventBus.Event>
        // tryReceive takes an event already sent, without suspending. If none was sent, getOrNull
        // gives null and the cast fails.
        assertEquals("Receipts (1)", (opened.tryReceive().getOrNull() as EventBus.Event.OpenFolder).folder.name)
    }
}
