/*
 * Robolectric tests of backup and restore through the use cases taken from Koin. One test backs
 * up, wipes the data, then restores it through the restore dialog and its WorkManager worker. The
 * others cover edited metadata, too little free space, a newer format version, and saving a backup
 * into Downloads. DataFixture seeds folders, documents and page images, and backupFile builds a
 * backup zip that each test can restore.
 */
package app.backup.restore

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.work.Configuration
import com.airbnb.mvrx.Mavericks
import com.dranovel.docscanner.domain.document.ExternalExportTest
import com.dranovel.docscanner.ui.backup.RestoreDataDialogFragment
import org.robolectric.Robolectric
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.backup2.BackupMetadata
import app.data.DataFixture
import app.signature.SignatureRepository
import app.signature.SignatureStore
import app.signature.UserSignature
import app.util4.InvalidBackupFileError
import com.dranovel.docscanner.domain.shared.DomainErrorException
import com.dranovel.docscanner.platform.backup.RestoreDataWorker
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import org.threeten.bp.Instant

@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {
    private val fx = DataFixture()
    /**
     * Taken from the global Koin context when the class is created, so Koin must already be
     * started by then.
     */
    private val koin = GlobalContext.get()

    private fun writeImage(file: File) {
        file.parentFile!!.mkdirs()
        // A plain white 40x60 JPEG is enough to give each image file a non-zero length.
        val bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /**
     * Writes what createBackupPrep collects (the metadata, image files and signature files) into
     * cacheDir/test.nbx with an empty progress callback. Unlike createBackup, it does not save
     * into Downloads.
     */
    private fun backupFile(): File = runBlocking {
        val prep = koin.get<BackupDataUseCase>().createBackupPrep()
        File(fx.context.cacheDir, "test.nbx").also { file ->
            file.outputStream().use { writeBackupZip(it, prep.metadata, prep.imageFiles, prep.signatureFiles) {} }
        }
    }

    @Test
    fun backupThenWipeThenRestoreThroughTheWorkerBringsTheDataBack() {
        val signatures = koin.get<SignatureRepository>()
        runBlocking {
            // Seeds one folder holding one document with page p1, an original and a final image
            // for it, and signature sig1 as a database row plus a 400x600 black image.
            val folder = fx.folder("Receipts")
            val doc = fx.document("Invoice", folder.folderId, "p1")
            writeImage(fx.images.fileFor(doc.id, "o_p1"))
            writeImage(fx.images.fileFor(doc.id, "p1"))
            val now = Instant.now()
            signatures.insertSignature(UserSignature("sig1", 0, 400, 600, false, now, now))
            val ink = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
            koin.get<SignatureStore>().saveSignatureImage("sig1", ink)
        }
        // The backup is taken before the wipe, so it holds everything seeded above.
        val backup = backupFile()

        runBlocking {
            // Documents, folders, the signature row and its image are all removed, leaving only
            // the backup as a source.
            fx.documents.getAllDocuments()()!!.forEach { fx.documents.deleteDocument(it.id) }
            fx.folders.getFolders()()!!.forEach { fx.folders.deleteFolder(it.folderId) }
            signatures.deleteSignature("sig1")
            koin.get<SignatureStore>().deleteSignatureImage("sig1")
            // As on a new device, where no signature was ever saved, the signature folder is gone too.
            File(fx.context.filesDir, "signatures").deleteRecursively()
            // The store is empty here, so anything found after the restore came from the backup.
            assertTrue(fx.documents.getAllDocuments()()!!.isEmpty())
        }

        // Robolectric's StatFs reports no free space until told otherwise.
        ShadowStatFs.registerStats(fx.context.filesDir, 100_000, 100_000, 100_000)
        // WorkManager's own database refuses the main thread, so its tasks get a thread of their own.
        val background = Executors.newSingleThreadExecutor()
        // WorkManager.initialize throws if it runs a second time in the process, so it is skipped
        // once WorkManager is set up.
        if (!WorkManager.isInitialized()) WorkManager.initialize(fx.context, Configuration.Builder().setExecutor(background).setTaskExecutor(background).build())
        // The restore dialog, opened on the picked file, starts the worker when Restore is tapped.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = RestoreDataDialogFragment().apply {
            // The dialog receives the backup's file Uri as its Mavericks argument, as if the user
            // had picked that file.
            arguments = bundleOf(Mavericks.KEY_ARG to RestoreDataDialogFragment.Arguments(Uri.fromFile(backup)))
        }
        dialog.show(activity.supportFragmentManager, "restore")
        // Idling the main looper runs the pending fragment work, so the dialog's binding exists
        // before the click.
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding!!.positiveButton.performClick()
        // Enqueueing is not immediate, so this polls every 20 ms, idling the main looper each
        // time, until the unique work appears.
        while (WorkManager.getInstance(fx.context).getWorkInfosForUniqueWork("_restore_scan_data_").get().isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        var info: WorkInfo? = null
        // The poll gives up after 20 seconds; an unfinished worker then fails the assertion below
        // instead of hanging the test.
        val deadline = System.currentTimeMillis() + 20_000
        while (info?.state?.isFinished != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            info = WorkManager.getInstance(fx.context).getWorkInfosForUniqueWork("_restore_scan_data_").get().single()
            Thread.sleep(20)
        }
        // The worker's json output is the assertion message, so a failed run shows what the worker
        // reported.
        assertEquals(info!!.outputData.getString("json"), WorkInfo.State.SUCCEEDED, info.state)
        val result = Json.decodeFromString(RestoreDataUseCase.RestoreResult.serializer(), info.outputData.getString("json")!!)
        assertEquals(RestoreDataUseCase.RestoreResult(1, 1, 1, null), result)

        runBlocking {
            // single() also fails when the restore produced a duplicate document.
            val restored = fx.documents.getAllDocuments()()!!.single()
            assertEquals("Invoice", restored.property.title)
            // The folder is found through the restored document's parent id, so this check does
            // not depend on the restore keeping the old ids.
            assertEquals("Receipts", fx.folders.getFolder(restored.parentFolderId!!)()!!.name)
            val page = fx.documents.listPages(restored.id)()!!.single()
            assertTrue(fx.images.fileFor(restored.id, page.property.finalImageId).length() > 0)
            // The signature comes back at full size, where the signature list and the pages read it.
            assertEquals(400, BitmapFactory.decodeFile(koin.get<SignatureStore>().getImageFile("sig1").path)?.width)
        }
    }

    @Test
    fun createBackupSavesTheBackupFileToDownloads() {
        runBlocking { fx.document("Memo", null, "m1").also { writeImage(fx.images.fileFor(it.id, "o_m1")) } }
        // Registers ExternalExportTest's MediaStoreProvider under the MediaStore authority, so the
        // saved backup shows up as one of its rows.
        val media = Robolectric.setupContentProvider(ExternalExportTest.MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val progress = mutableListOf<Float>()
        val result = runBlocking { koin.get<BackupDataUseCase>().createBackup { progress += it } }
        assertTrue((result as app.async2.ResultOk).value.length() > 0)
        val row = media.rows.single()
        // The display name must be the backup prefix, a date made of four, two and two digits, and
        // the .nbx extension.
        assertTrue(row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches(Regex("NomadScan-backup-\\d{4}-\\d{2}-\\d{2}\\.nbx")))
        assertEquals("Download/Doc Scanner", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // The last reported progress must be 1, meaning the backup completed.
        assertEquals(1f, progress.last())
    }

    @Test
    fun aChangedMetadataFailsTheHashCheck() {
        runBlocking { fx.document("Memo", null, "m1").also { writeImage(fx.images.fileFor(it.id, "o_m1")) } }
        val backup = backupFile()
        val tampered = File(fx.context.cacheDir, "tampered.nbx")
        // Copies every entry into a new zip and changes only the text of the _metadata entry.
        java.util.zip.ZipOutputStream(tampered.outputStream()).use { out ->
            java.util.zip.ZipInputStream(backup.inputStream()).use { input ->
                var entry = input.nextEntry
                while (entry != null) {
                    out.putNextEntry(java.util.zip.ZipEntry(entry.name))
                    val bytes = input.readBytes()
                    // Memo becomes Mema: same length and still valid content, so only the hash
                    // check can catch the change.
                    out.write(if (entry.name == "_metadata") String(bytes).replace("Memo", "Mema").toByteArray() else bytes)
                    entry = input.nextEntry
                }
            }
        }
        // If the restore throws nothing, or throws another exception type, the cast fails the
        // test.
        val error = runCatching {
            runBlocking { koin.get<RestoreDataUseCase>().invoke(Uri.fromFile(tampered), null) }
        }.exceptionOrNull() as DomainErrorException
        assertSame(InvalidBackupFileError, error.error)
    }

    @Test
    fun tooLittleFreeSpaceStopsTheRestoreBeforeAnythingIsWritten() {
        runBlocking { fx.document("Memo", null, "m1").also { writeImage(fx.images.fileFor(it.id, "o_m1")) } }
        val backup = backupFile()
        // A register of 100 blocks with only 1 free and 1 available leaves too little space for
        // any restore.
        ShadowStatFs.registerStats(fx.context.filesDir, 100, 1, 1)
        val error = runCatching {
            runBlocking { koin.get<RestoreDataUseCase>().invoke(Uri.fromFile(backup), null) }
        }.exceptionOrNull() as DomainErrorException
        assertSame(app.util4.NotEnoughSpace, error.error)
        // Exactly one document still exists, so nothing was deleted or added before the space
        // check stopped the restore.
        assertEquals(1, runBlocking { fx.documents.getAllDocuments()()!!.size })
    }

    @Test
    fun aBackupOfANewerVersionIsRefused() {
        runBlocking { fx.document("Memo", null, "m1") }
        val prep = runBlocking { koin.get<BackupDataUseCase>().createBackupPrep() }
        val file = File(fx.context.cacheDir, "v3.nbx")
        // The same metadata with version 3 and no image or signature files is enough to test the
        // version check.
        runBlocking { file.outputStream().use { writeBackupZip(it, prep.metadata.copy(version = 3), emptyMap(), emptyMap()) {} } }
        // Only the metadata is read, and the refusal comes back as a ResultErr outcome rather than
        // a thrown exception.
        val outcome = runBlocking { ReadMetadataCoroutine(koin.get(), Uri.fromFile(file)).invoke() }
        assertEquals(app.util4.UnsupportedBackupVersionError, (outcome as app.async2.ResultErr).error)
    }
}
