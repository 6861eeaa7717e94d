package docscanner.share

import app.async2.Outcome
import java.io.File

/**
 * Hands out paths for files that are shared with other apps; app.files.ShareFileManager
 * implements it.
 */
interface ShareFileStore {
    enum class FileError {
        FailedToWriteFile
    }

    suspend fun makeFile(fileName: String, extensionName: String): Outcome<File, FileError>
}
