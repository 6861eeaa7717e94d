package docscanner.share

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.util4.FileCreationFailed
import app.util4.NotEnoughSpace
import app.util4.ResourceId
import java.io.File
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves a file the user can see outside the app: through MediaStore on Android 10 and later, else
 * as a file in the public folder. The writer's answer is the result.
 */
class FileSaver(private val context: Context) {
    enum class Location { Downloads }

    suspend fun save(
        displayName: String,
        location: Location,
        sizeBytes: Long,
        writer: suspend (OutputStream) -> Boolean,
    ): Outcome<Boolean, ResourceId> = withContext(Dispatchers.IO) {
        if (Build.VERSION.SDK_INT >= 29) {
            val resolver = context.contentResolver
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/octet-stream")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
            val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                ?: return@withContext ResultErr(FileCreationFailed)
            val written = try {
                resolver.openOutputStream(uri)?.use { writer(it) } ?: false
            } catch (e: Throwable) {
                resolver.delete(uri, null, null)
                throw e
            }
            resolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
            ResultOk(written)
        } else {
            @Suppress("DEPRECATION")
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
            if (StatFs(dir.absolutePath).availableBytes < sizeBytes) {
                return@withContext ResultErr(NotEnoughSpace)
            }
            ResultOk(File(dir, displayName).outputStream().use { writer(it) })
        }
    }
}
