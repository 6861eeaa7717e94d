/*
 * Opens the backup dialog from the settings screen's backup_data preference and follows its view
 * model through its states. One test stores a document with an image file and waits for Ready to
 * list it. It then presses the folder button and waits for Saved, with a non-empty file recorded
 * as one MediaStore row. The other test closes the dialog with cancel. eventually polls its
 * condition, and withState reads the Mavericks state of the dialog's view model.
 */
package com.dranovel.docscanner.ui.backup

import android.os.Looper
import android.provider.MediaStore
import androidx.preference.Preference
import app.data.DataFixture
import app.main.navigation.ActionTabHostToSettings
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.R
import com.dranovel.docscanner.domain.document.ExternalExportTest
import com.dranovel.docscanner.eventually
import com.dranovel.docscanner.ui.settings.SettingsFragment
import com.dranovel.docscanner.ui.settings.SettingsPreferenceFragment
import com.dranovel.docscanner.ui.settings.openThroughGraph
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J21: the backup dialog as the settings open it. */
@RunWith(RobolectricTestRunner::class)
class BackupDataDialogTest {
    /**
     * Supplies document() and images, which seed data before the dialog opens.
     */
    private val data = DataFixture()

    private fun openBackupDialog(): BackupDataDialogFragment {
        val activity = openThroughGraph(ActionTabHostToSettings(SettingsFragment.Arguments(TransitionOptions.SharedAxis(0, true))))
        val settings = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single() as SettingsFragment
        val preferences = settings.childFragmentManager.findFragmentById(R.id.main_container) as SettingsPreferenceFragment
        preferences.findPreference<Preference>("backup_data")!!.performClick()
        // Idling the main looper runs the pending fragment work from the click before the dialog
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return preferences.childFragmentManager.fragments.single { it is BackupDataDialogFragment } as BackupDataDialogFragment
    }

    @Test
    fun backUpSavesTheBackupFileOfTheDocuments() {
        // Registered before the dialog saves, so the export's MediaStore insert lands in
        // media.rows.
        val media = Robolectric.setupContentProvider(ExternalExportTest.MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        runBlocking {
            val document = data.document("Invoice", null, "p1")
            // Writes 10 bytes at the image path for id o_p1 of the new document, creating the
            // folder first, so the document has a non-empty image file on disk.
            data.images.fileFor(document.id, "o_p1").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(10))
        }
        val dialog = openBackupDialog()
        assertTrue(eventually { withState(dialog.viewModel) { it.viewState } is BackupDataViewState.Ready })
        val metadata = withState(dialog.viewModel) { (it.viewState as BackupDataViewState.Ready).backupMetadata }
        assertEquals(listOf("Invoice"), metadata.documents.map { it.title })

        // Starts the backup; the state is then expected to move from Ready to Saved.
        dialog.binding!!.selectFolderButton.performClick()
        assertTrue(eventually { withState(dialog.viewModel) { it.viewState } is BackupDataViewState.Saved })
        val saved = withState(dialog.viewModel) { it.viewState as BackupDataViewState.Saved }
        assertTrue(saved.file.length() > 0)
        // The backup file produces exactly one MediaStore insert.
        assertEquals(1, media.rows.size)
        // The button's enabled state is polled rather than read once, since it may change after
        // Saved is set.
        assertTrue(eventually { dialog.binding!!.selectFolderButton.isEnabled })
    }

    @Test
    fun cancelWithNoBackupRunningClosesTheDialog() {
        val dialog = openBackupDialog()
        dialog.binding!!.cancelButton.performClick()
        // With no backup running, cancel removes the dialog; the poll waits until the fragment is
        // no longer added.
        assertTrue(eventually { !dialog.isAdded })
        assertFalse(dialog.isAdded)
    }
}
