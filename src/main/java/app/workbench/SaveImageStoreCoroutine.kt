/*
 * Saves a bitmap as a JPEG at quality 90 into a new image-store file tagged "original" and returns
 * the file's Uri.
 */
package app.workbench

import android.graphics.Bitmap
import android.net.Uri
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.common.generateRandomKey
import app.util4.ResourceId
import app.util4.ResourceRefT
import kotlinx.coroutines.sync.withLock
import java.io.FileOutputStream

/**
 * 保存原始图片
 */
internal suspend fun WorkbenchImageStore.saveImage(
    workbenchId: String,
    itemId: Long,
    sourceBitmap: Bitmap,
): Outcome<Uri, ResourceId> {
    // This is the same mutex the store's startup scan holds, so a save and that scan do not
    // interleave.
    return mutex.withLock {
        logger.info("saveImage: workbenchId=$workbenchId, itemId=$itemId, suffix=original")
        val timestamp = generateRandomKey()
        // The startup scan splits this name on underscores and reads the first two parts back as
        // the workbench ID and the item ID.
        val fileName = "${workbenchId}_${itemId}_original_$timestamp"
        val fileResult = fileStore.makeFile("workbench_image_store", fileName)
        if (fileResult is ResultErr) {
            return@withLock ResultErr(ResourceRefT)
        }
        val file = fileResult()!!

        val success = FileOutputStream(file).use { stream ->
            sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
        }
        if (!success) {
            file.delete()
            return@withLock ResultErr(ResourceRefT)
        }
        // Recording the entry lets later ItemEvent or WorkbenchEvent handling find and delete this
        // file.
        files.add(WorkbenchImageStore.FileInfo(workbenchId, itemId, file))
        ResultOk(Uri.fromFile(file))
    }
}
