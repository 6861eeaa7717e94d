package docscanner.share

import app.async2.Outcome
import java.io.File

/**
 * Files handed to other apps through a share intent, kept in the external cache.
 */
interface ShareFileStore {
    /** A path shared/<sanitized fileName>.<extensionName>; the file is not created. */
    suspend fun makeFile(fileName: String, extensionName: String): Outcome<File, FileError>

    /** Deletes every shared file. */
    suspend fun deleteAllFiles()

    enum class FileError {
        FailedToWriteFile,
    }
}
