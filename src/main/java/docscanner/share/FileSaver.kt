package docscanner.share

import app.async2.Outcome
import app.util4.ResourceId
import java.io.File
import java.io.OutputStream

/**
 * Saves a file the user can see outside the app by handing it on to the app's public file store
 * (app.files.ExternalFileStore); the result is the saved file.
 */
class FileSaver(private val fileStore: FileStore) {
    enum class Location(val storeLocation: FileStore.Location) { Downloads(FileStore.Location.DOWNLOADS) }

    /** displayName holds the extension, which the store takes apart from the name. */
    suspend fun save(
        displayName: String,
        location: Location,
        sizeBytes: Long,
        writer: suspend (OutputStream) -> Boolean,
    ): Outcome<File, ResourceId> = fileStore.saveFile(
        displayName.substringBeforeLast('.'),
        location.storeLocation,
        displayName.substringAfterLast('.'),
        sizeBytes,
        writer,
    )
}
