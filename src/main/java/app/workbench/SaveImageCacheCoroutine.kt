/*
 * Writes a bitmap as a JPEG at quality 90 into a new cache temp file, records it in the cache's
 * refs and returns a WorkbenchImageHandle for it. Building the handle raises the new entry's
 * reference count from 0 to 1, so the caller holds one reference and must release it.
 */
package app.workbench

import android.graphics.Bitmap
import androidx.core.net.toUri
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.common.generateRandomKey
import app.util4.ResourceId
import app.util4.ResourceRefT
import app.util4.StyleResN
import java.io.FileOutputStream

/**
 * 保存图片
 */
internal suspend fun WorkbenchImageCache.saveImage(
    workbenchId: String,
    itemId: Long,
    suffix: String,
    sourceBitmap: Bitmap,
): Outcome<WorkbenchImageHandle, ResourceId> {
    try {
        logger.info("saveImage: workbenchId=$workbenchId, itemId=$itemId, suffix=$suffix")
        val timestamp = generateRandomKey()
        // Example: workbench "w1", item 7 and suffix "crop" give "w1_7_crop_<key>", so repeated
        // saves of one item get different names through the random key.
        val fileName = "${workbenchId}_${itemId}_${suffix}_$timestamp"
        val fileResult = tempFileStore.makeFile("workbench_image_cache", fileName)
        if (fileResult is ResultErr) {
            return ResultErr(ResourceRefT)
        }
        val file = fileResult()!!

        // use closes the stream before the compress result is checked; on false or an error the
        // file is deleted, nothing is added to refs and ResultErr is returned.
        val compressed = try {
            FileOutputStream(file).use {
                sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
        } catch (e: Throwable) {
            file.delete()
            throw e
        }
        if (compressed) {
            // A second random key, separate from the one in the file name, is the key of the refs
            // entry.
            val id = generateRandomKey()
            refs[id] = WorkbenchImageCache.FileInfo(workbenchId, itemId, file, suffix, 0)
            val uri = file.toUri()
            return ResultOk(WorkbenchImageHandle(this, id, uri))
        }

        file.delete()
        return ResultErr(ResourceRefT)
    } catch (e: Throwable) {
        // The exception rethrown after the file is deleted also ends up here, so it yields
        // StyleResN rather than ResourceRefT.
        logger.error(e, "Failed to create save image")
        return ResultErr(StyleResN)
    }
}
