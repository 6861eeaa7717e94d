package docscanner.share

import app.async2.Outcome
import app.util4.ResourceId
import java.io.File
import java.io.OutputStream

/**
 * Saves files into shared (public) storage; app.files.ExternalFileStore implements it.
 */
interface FileStore {
    enum class Location {
        DOCUMENTS,
        PICTURES,
        DOWNLOADS
    }

    /**
     * fileName is given without its extension. writeFile returns false when it could not write.
     */
    suspend fun saveFile(
        fileName: String,
        location: Location,
        extension: String,
        size: Long?,
        writeFile: suspend (OutputStream) -> Boolean,
    ): Outcome<File, ResourceId>
}
