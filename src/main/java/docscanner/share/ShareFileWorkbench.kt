/*
 * Creates files through a ShareFileStore and fills each one with a caller-supplied writer on the
 * default dispatcher, recording those written successfully in files. createFile reports failures
 * as an error Outcome instead of throwing: a store failure, or a writer that returns false or
 * throws, gives FileWriteError, and anything else thrown gives UnexpectedError. Batches of files
 * sent to deleteJobQueue are deleted one batch at a time by a background actor.
 */
package docscanner.share

import app.async2.ResultErr
import app.async2.ResultOk
import app.async2.Outcome
import app.util4.FileWriteError
import app.util4.ResourceId
import app.util4.UnexpectedError
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The opt-in is required because actor is an obsolete coroutines API.
 */
@OptIn(ObsoleteCoroutinesApi::class)
class ShareFileWorkbench @JvmOverloads constructor(
    private val shareFileStore: ShareFileStore,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    // Files that were written successfully
    val files = ArrayList<File>()

    // Deletes queued batches of files in the background
    val deleteJobQueue = CoroutineScope(defaultDispatcher).actor<List<File>>(capacity = 8) {
        // Batches are handled in the order they are sent; once eight batches are waiting, send
        // suspends the sender.
        for (files in channel) {
            deleteFiles(files)
        }
    }

    suspend fun createFile(fileName: String, mimeType: String, writer: suspend OutputStream.() -> Boolean): Outcome<File, ResourceId> =
        withContext(defaultDispatcher) {
            try {
                val result = shareFileStore.makeFile(fileName, mimeType)
                if (result is ResultErr) {
                    return@withContext ResultErr(FileWriteError)
                }
                val file = result()!!
                // A throw from opening the stream or from the writer counts as not written, so it
                // leads to FileWriteError rather than UnexpectedError.
                val isWritten = try {
                    FileOutputStream(file).use { it.writer() }
                } catch (e: Throwable) {
                    false
                }
                if (isWritten) {
                    files.add(file)
                    ResultOk(file)
                } else {
                    // The partly written file is removed, and any error from deleting it is
                    // ignored so that FileWriteError is still returned.
                    runCatching { file.delete() }
                    ResultErr(FileWriteError)
                }
            } catch (e: Throwable) {
                Timber.e(e, "Failed to create a file")
                ResultErr(UnexpectedError)
            }
        }

    private fun deleteFiles(files: List<File>) {
        // If one delete throws, the remaining files in the batch are skipped and the error is only
        // logged.
        try {
            for (file in files) {
                file.delete()
            }
        } catch (e: Throwable) {
            Timber.e(e, "Failed to delete files")
        }
    }

}
