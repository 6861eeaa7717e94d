/*
 * Builds the folder rename dialog directly with Arguments under "mavericks:arg" in a bare
 * FragmentActivity and types into its binding. It checks the prefilled name, that confirm goes off
 * for a blank name, and that confirming saves the trimmed name and removes the dialog.
 */
package com.dranovel.docscanner.ui.folderrenamedialog

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.data.DataFixture
import com.dranovel.docscanner.settled
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J6 folder menu, rename: the dialog opens with the folder's name and confirm renames it and closes. */
@RunWith(RobolectricTestRunner::class)
class FolderRenameDialogTest {
    private val f = DataFixture()

    @After
    fun close() = f.db.close()

    @Test
    fun rename_blankKeepsConfirmOff_confirmRenamesAndCloses() {
        val folder = runBlocking { f.folder("Old") }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Arguments go under "mavericks:arg", the same key the navigation graph uses.
        val dialog = FolderRenameDialogFragment().apply {
            arguments = bundleOf("mavericks:arg" to FolderRenameDialogFragment.Arguments(folder))
        }
        dialog.show(activity.supportFragmentManager, "rename")
        // Runs the show transaction so the binding exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val binding = dialog.binding!!
        assertEquals("Old", binding.inputField.text.toString())
        binding.inputField.setText("  ")
        // Waited on with settled, because confirm's enabled state follows the dialog's state and
        // does not change on the setText call itself.
        assertTrue(settled { !binding.confirmButton.isEnabled })
        // " New " is saved as "New", with both ends trimmed.
        binding.inputField.setText(" New ")
        assertTrue(settled { binding.confirmButton.isEnabled })
        binding.confirmButton.performClick()
        // isAdded turns false once confirm has closed the dialog, and the saved name is read only
        // after that.
        assertTrue(settled { !dialog.isAdded })
        assertEquals("New", runBlocking { f.folders.getFolder(folder.folderId)()!!.name })
    }
}
