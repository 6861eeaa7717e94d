/*
 * Stores JPEG images on disk, one directory per owner under the app's files directory, running
 * each suspend operation on the IO dispatcher and reporting results as Outcome values. saveBitmap
 * wraps compression as a writer for putImage, which takes a fresh random name from
 * createUniqueFile and returns it as the id. Later calls address that file by id through fileFor,
 * while purge and deleteImages clear a whole owner.
 */
package app.image2

import android.content.Context
import android.graphics.Bitmap
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.image.ImageStore
import app.util4.DeleteFailure
import app.util4.ResourceId
import app.util4.UnexpectedFailure
import app.util4.WriteFailure
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class ImageStoreImpl(
    private val context: Context,
) : ImageStore {

    private val logger = Timber.tag("ImageStoreImpl")
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    // The owners' directories lie in filesDir, where PruneResourcesUseCase looks for them.
    private val rootDir by lazy {
        context.filesDir
    }

    override suspend fun saveBitmap(
        owner: Long,
        bitmap: Bitmap,
        filename: String
    ): Outcome<String, ResourceId> {
        // Quality 90 of 100; compress returns false when it cannot write, which putImage turns
        // into WriteFailure.
        val writer: suspend (OutputStream) -> Boolean = { stream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
        }

        return putImage(
            owner = owner,
            filename = filename,
            writer = writer,
        )
    }

    override suspend fun updateImage(
        owner: Long,
        filename: String,
        bitmap: Bitmap
    ): Outcome<Unit, ResourceId> {
        return withContext(dispatcher) {
            try {
                val file = fileFor(owner, filename)
                // The id stays the same: the bitmap is written again under the existing name.
                if (file.exists()) {
                    file.delete()
                }

                val success = FileOutputStream(file).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                }

                if (success) {
                    ResultOk(Unit)
                } else {
                    ResultErr(WriteFailure)
                }
            } catch (e: Throwable) {
                // Any error, such as a missing owner directory, ends as UnexpectedFailure.
                logger.e(e, "Failed to update image")

                ResultErr(UnexpectedFailure)
            }
        }
    }

    override suspend fun deleteImages(
        owner: Long
    ): Outcome<Unit, ResourceId> = withContext(dispatcher) {
        // Removes the owner's directory with all its files; a missing directory still yields
        // ResultOk.
        directoryFor(owner).deleteRecursively()
        ResultOk(Unit)
    }

    override suspend fun putImage(
        owner: Long,
        filename: String,
        writer: suspend (OutputStream) -> Boolean
    ): Outcome<String, ResourceId> {
        return withContext(dispatcher) {
            // Declared outside try so the catch can remove a partly written file; it stays null if
            // no name could be made.
            var outputFile: File? = null
            try {
                val uniqueFile = createUniqueFile(
                    owner = owner,
                    filename = filename,
                )
                outputFile = uniqueFile.second

                // use closes the stream before success is checked, even when writer throws.
                val success = FileOutputStream(uniqueFile.second).use { fos ->
                    writer(fos)
                }
                if (success) {
                    // The value is the full generated name, such as "<uuid>_photo", which later
                    // calls pass back as filename or imageId.
                    ResultOk(
                        value = uniqueFile.first,
                    )
                } else {
                    // A failed write leaves no file behind; a failing delete is ignored so
                    // WriteFailure is still returned.
                    runCatching { uniqueFile.second.delete() }
                    ResultErr(WriteFailure)
                }
            } catch (e: Throwable) {
                logger.e(e, "Failed to put image")
                outputFile?.let { runCatching { it.delete() } }

                ResultErr(UnexpectedFailure)
            }
        }
    }

    override suspend fun purge(
        owner: Long
    ): Outcome<Unit, ResourceId> = withContext(dispatcher) {
        // Deletes only direct entries and keeps the directory; listFiles gives null for a missing
        // directory, so nothing happens then.
        directoryFor(owner).listFiles()?.forEach { it.delete() }
        ResultOk(Unit)
    }

    override suspend fun deleteImage(
        owner: Long,
        filename: String
    ): Outcome<Unit, ResourceId> = withContext(dispatcher) {
        try {
            val file = fileFor(
                owner = owner,
                imageId = filename,
            )

            // A missing file counts as deleted, so repeated calls succeed.
            if (!file.exists()) {
                return@withContext ResultOk(Unit)
            }

            if (file.delete()) {
                ResultOk(Unit)
            } else {
                ResultErr(DeleteFailure)
            }
        } catch (e: Throwable) {
            logger.e(e, "Failed to delete image")

            ResultErr(UnexpectedFailure)
        }
    }

    override fun fileFor(
        owner: Long,
        imageId: String
    ): File {
        val ownerDir = directoryFor(owner)
        // For owner 7 and id "abc" this is filesDir/b_7/abc.jpg; the file need not exist.
        return File(ownerDir, "$imageId.jpg")
    }

    // Tries random names until one does not exist yet.
    private fun createUniqueFile(
        owner: Long,
        filename: String
    ): Pair<String, File> {
        // The owner's directory is made on its first image.
        directoryFor(owner).mkdirs()
        // Each try takes a new random UUID prefix; after 100 clashes error throws
        // IllegalStateException, which putImage reports as UnexpectedFailure.
        repeat(100) {
            val fullName = UUID.randomUUID().toString() + "_$filename"
            val file = fileFor(owner, fullName)
            if (!file.exists()) {
                return Pair(fullName, file)
            }
        }
        error("Failed to create empty file")
    }

    private fun directoryFor(owner: Long): File {
        val ownerPath = "b_$owner"
        return File(rootDir, ownerPath)
    }
}
