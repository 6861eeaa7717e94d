/*
 * Saves caller-written content into public external storage, in a folder named after the app's
 * label inside Documents, Pictures or Downloads. saveFile moves to Dispatchers.Default and chooses
 * a route by API level. From Q, insertMediaStoreFile creates a pending MediaStore entry, checks
 * free space, streams the content, clears the pending flag and resolves the entry's DATA path.
 * Earlier versions use writeLegacyFile, which needs WRITE_EXTERNAL_STORAGE and writes a File
 * directly. Both routes return an Outcome holding either the File or a ResourceId error. Both also
 * try to remove their partial output when the writer fails or throws.
 */
package app.files

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import media.FileNames
import app.util4.FileCreationFailed
import app.util4.ResourceId
import app.util4.NotEnoughSpace
import app.util4.WriteDenied
import app.util4.WriteError
import docscanner.share.FileStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import logging.Logger

class ExternalFileStore(private val context: Context) : FileStore {
    /**
     * Every save runs on this dispatcher, so resolver queries and stream writes stay off the
     * caller's thread.
     */
    private val dispatcher = Dispatchers.Default

    @SuppressLint("NewApi")
    @Suppress("DEPRECATION")
    override suspend fun saveFile(
        fileName: String,
        location: FileStore.Location,
        extension: String,
        size: Long?,
        writeFile: suspend (OutputStream) -> Boolean,
    ) = withContext(dispatcher) {
        val baseDir = DirectoryResolver.directoryFor(location)
        // The app's visible label becomes the subfolder name. For example, a label of Scanner with
        // PICTURES gives the relative path Pictures/Scanner.
        val appFolder = context.applicationInfo.loadLabel(context.packageManager).toString()

        // Q is the first level with the RELATIVE_PATH and IS_PENDING columns, so older devices
        // need a direct file path instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            insertMediaStoreFile(
                collection = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                displayName = fileName,
                extension = extension,
                relativePath = "$baseDir/$appFolder",
                size = size,
                writeFile = writeFile,
            )
        } else {
            writeLegacyFile(
                fileName = fileName,
                extension = extension,
                directory = File(Environment.getExternalStoragePublicDirectory(baseDir), appFolder),
                size = size,
                writeFile = writeFile,
            )
        }
    }

    /**
     * Nullable because getSystemService can return null; when it does, the MediaStore space check
     * is skipped.
     */
    private val storageManager: StorageManager? by lazy {
        context.getSystemService<StorageManager>()
    }

    private val contentResolver: ContentResolver by lazy {
        context.contentResolver
    }

    internal val logger = Logger("ExternalFileStore")

    @RequiresApi(Build.VERSION_CODES.Q)
    internal suspend fun insertMediaStoreFile(
        collection: Uri,
        displayName: String,
        extension: String,
        relativePath: String,
        size: Long?,
        writeFile: suspend (OutputStream) -> Boolean,
    ): Outcome<File, ResourceId> {
        // A null insert result means no entry was created, so there is nothing to delete before
        // returning FileCreationFailed.
        val contentUri =
            contentResolver.insert(
                collection,
                ContentValues().apply {
                    put(
                        MediaStore.MediaColumns.DISPLAY_NAME,
                        FileNames.sanitizeFileName(displayName) + "." + extension,
                    )
                    // Only jpg, png and pdf, in any case, get a MIME type. Other extensions,
                    // including jpeg, leave MIME_TYPE unset.
                    when (extension.lowercase()) {
                        "jpg" -> "image/jpeg"
                        "png" -> "image/png"
                        "pdf" -> "application/pdf"
                        else -> null
                    }?.let {
                        put(MediaStore.MediaColumns.MIME_TYPE, it)
                    }
                    put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                    // The pending flag keeps the entry hidden from other apps until it is cleared
                    // after a successful write.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                },
            ) ?: return ResultErr(FileCreationFailed)

        // Check for available space if we know the size of the file.
        if (size != null && storageManager
            .runCatching {
                // A missing manager, a missing volume directory or any thrown error yields null
                // rather than false. The write then goes ahead, so only a confirmed shortfall
                // aborts it.
                val manager = this ?: return@runCatching null
                val storageVolume = manager.getStorageVolume(contentUri)
                val rootDir = (
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // From R, StorageVolume exposes its directory publicly. On Q the older
                        // getPathFile method is reached by reflection instead.
                        storageVolume.directory
                    } else {
                        try {
                            StorageVolume::class.java.getMethod("getPathFile")
                                .invoke(storageVolume) as File?
                        } catch (e: Throwable) {
                            null
                        }
                    }
                    ) ?: return@runCatching null
                val uuid = manager.getUuidForPath(rootDir)
                // For example, a size of 5000000 with 3000000 allocatable bytes gives false. The
                // entry is then deleted and NotEnoughSpace is returned.
                manager.getAllocatableBytes(uuid) >= size
            }.getOrNull() == false
        ) {
            // Removes the still-pending entry; any error from the delete is swallowed, so
            // NotEnoughSpace is still returned.
            contentResolver.runCatching {
                this.delete(contentUri, null, null)
            }
            return ResultErr(NotEnoughSpace)
        }

        return try {
            // A null stream returns FileCreationFailed straight away.
            val stream = contentResolver.openOutputStream(contentUri)
                ?: return ResultErr(FileCreationFailed)
            // use closes the stream before the writer's result is checked, and it also closes it
            // if the writer throws.
            if (!stream.use { writeFile(it) }) {
                contentResolver.runCatching {
                    this.delete(contentUri, null, null)
                }
                // The writer reported failure.
                return ResultErr(FileCreationFailed)
            }

            // Document is created, so let's mark it as non-pending.
            contentResolver.update(
                contentUri,
                ContentValues().apply {
                    put(MediaStore.MediaColumns.IS_PENDING, 0)
                },
                null,
                null,
            )

            // The File is built from the DATA column of the new row. Without that column value the
            // call reports FileCreationFailed.
            val resultUri =
                getDataPath(collection, contentUri)
                    ?.let { File(it) }
                    ?: return ResultErr(FileCreationFailed)

            ResultOk(resultUri)
        } catch (e: Throwable) {
            logger.e(e, "Failed to create a file")
            contentResolver.runCatching {
                delete(contentUri, null, null)
            }

            ResultErr(
                when {
                    // An ENOSPC text in the message maps to NotEnoughSpace; every other exception
                    // maps to WriteError.
                    e.message?.contains("ENOSPC") == true -> NotEnoughSpace
                    else -> WriteError
                },
            )
        }
    }

    internal suspend fun writeLegacyFile(
        fileName: String,
        extension: String,
        directory: File,
        size: Long?,
        writeFile: suspend (OutputStream) -> Boolean,
    ): Outcome<File, ResourceId> {
        // The permission check runs before any directory or file work. Without the permission the
        // result is WriteDenied.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            return ResultErr(WriteDenied)
        }

        var file: File? = null

        return try {
            if (!directory.exists()) {
                // Missing parent folders are created before the space check, so that StatFs can
                // read the target directory.
                directory.mkdirs()
            }

            // Check for available space if we know the size of the file.
            if (size != null && StatFs(directory.absolutePath).availableBytes < size) {
                // This return happens before any file exists, so there is nothing to clean up.
                return ResultErr(NotEnoughSpace)
            }

            // FileNames.uniqueFile chooses the target inside directory from the sanitized name and
            // extension. A null result gives FileCreationFailed.
            val fileUri =
                FileNames.uniqueFile(directory, "${FileNames.sanitizeFileName(fileName)}.$extension")
                    ?: return ResultErr(FileCreationFailed)
            // The File is recorded here so the catch block can delete it if a later step throws.
            file = fileUri

            val success =
                FileOutputStream(fileUri).use {
                    writeFile(it)
                }

            if (!success) {
                runCatching { fileUri.delete() }
                // A writer that returns false makes this route report WriteDenied, where
                // insertMediaStoreFile reports FileCreationFailed.
                return ResultErr(WriteDenied)
            }

            // Only jpg, jpeg and png files trigger a media scanner broadcast. A pdf is written but
            // no scan is requested for it.
            when (extension.lowercase()) {
                "jpg",
                "jpeg",
                "png",
                -> {
                    logger.i("Triggering media scan")
                    @Suppress("DEPRECATION")
                    context.sendBroadcast(
                        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fileUri)),
                    )
                }
            }

            ResultOk(fileUri)
        } catch (e: Throwable) {
            logger.e(e, "Failed to create a file")
            // The delete runs only when the target File was already chosen; earlier failures leave
            // nothing on disk.
            file?.let { runCatching { it.delete() } }

            ResultErr(
                when {
                    e.message?.contains("ENOSPC") == true -> NotEnoughSpace
                    else -> WriteError
                },
            )
        }
    }

    @SuppressLint("Recycle")
    fun getDataPath(
        uri: Uri,
        fileUri: Uri,
    ): String? {
        // A negative id means the uri has no last path segment, so the lookup is abandoned without
        // a query.
        val id = ContentUris.parseId(fileUri)
        if (id < 0L) {
            return null
        }
        // The query filters on the parsed _ID and reads only the _ID and DATA columns.
        contentResolver
            .query(
                uri,
                arrayOf(MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA),
                "${MediaStore.Images.ImageColumns._ID} = ?",
                arrayOf(id.toString()),
                null,
            )?.use {
                val cursorIndex =
                    it.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                // Returns the DATA value of the first row, or null when no row matches. use closes
                // the cursor on either path.
                return if (it.moveToFirst()) {
                    it.getString(cursorIndex)
                } else {
                    null
                }
            }
        // Reached only when query returned a null cursor.
        return null
    }

    object DirectoryResolver {
        /**
         * The when is exhaustive over the three Location values and returns the matching
         * Environment directory name for each.
         */
        fun directoryFor(location: FileStore.Location): String {
            return when (location) {
                FileStore.Location.DOCUMENTS -> Environment.DIRECTORY_DOCUMENTS
                FileStore.Location.PICTURES -> Environment.DIRECTORY_PICTURES
                FileStore.Location.DOWNLOADS -> Environment.DIRECTORY_DOWNLOADS
            }
        }
    }
}
