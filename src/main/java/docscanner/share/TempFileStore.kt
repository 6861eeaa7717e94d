package docscanner.share

import app.async2.Outcome
import java.io.File

/**
 * The app's temporary files (workbench images), kept in its cache folder. Implemented by
 * TempFileManager.
 */
interface TempFileStore {
    enum class FileError {
        FailedToWriteFile,
    }

    /** A new file named after [extensionName] in the group folder [folderName]. */
    suspend fun makeFile(folderName: String, extensionName: String): Outcome<File, FileError>

    suspend fun deleteWorkbenchImageCache()

    suspend fun listWorkbenchImageStore(): List<File>

    /** Removes every temporary file. */
    suspend fun deleteAllFiles()
}
