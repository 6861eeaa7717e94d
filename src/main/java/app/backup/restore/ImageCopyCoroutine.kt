/*
 * Copies a file's bytes into the given stream and leaves that stream open for the caller.
 */
package app.backup.restore

import java.io.File
import java.io.OutputStream

internal fun copyImage(pImageFile: File, it: OutputStream): Boolean {
    pImageFile.inputStream().use { input ->
        input.copyTo(it, DEFAULT_BUFFER_SIZE)
    }
    return true
}
