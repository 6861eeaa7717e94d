/*
 * Creates a file in shared external storage for a FileType and fills it through writeBlock,
 * returning the File or a ResourceId error. The name is split into a base name and an extension.
 * On Android 10 (API 29) and later, the file goes through MediaStore under a relative folder.
 * Older versions use the public external storage directory. Both paths hand size and writeBlock
 * unchanged to ExternalFileStore helpers.
 */
package app.files

import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.async2.Outcome
import app.util4.ResourceId
import docscanner.share.FileType
import java.io.File
import java.io.OutputStream
import media.FileNames

internal suspend fun ExternalFileStore.ExternalCreateFileCoroutine(
    fileName: String,
    location: FileType,
    subPath: String?,
    size: Long?,
    writeBlock: suspend (OutputStream) -> Boolean
): Outcome<File, ResourceId> {
    logger.log("createFile: $fileName")
    val name = FileNames.stripExtension(fileName)
    // Takes the text after the last dot, or an empty string if there is none: "a.b.pdf" gives
    // "pdf", and "notes" gives "".
    val extension = fileName.substringAfterLast(".", "")

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        var folder = ExternalFileStore.directoryName(location)
        val contentUri = when (location) {
            FileType.Document -> {
                MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            }

            FileType.Image -> {
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            }

            FileType.Backup -> {
                MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            }
        }
        if (subPath != null) {
            folder += "/$subPath"
        }
        return insertMediaStoreFile(contentUri, name, extension, folder, size, writeBlock)

    } else {
        var folder = Environment.getExternalStoragePublicDirectory(
            ExternalFileStore.directoryName(location)
        )
        if (subPath != null) {
            folder = File(folder, subPath)
        }
        return writeLegacyFile(name, extension, folder, size, writeBlock)

    }
}
