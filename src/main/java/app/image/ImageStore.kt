package app.image

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.OutputStream

/**
 * Interface for the persistent image store.
 */
interface ImageStore {
  suspend fun purge(imageId: Long)
  suspend fun rename(imageId : Long, newName : String)
  suspend fun deleteImage(imageId: Long)
  suspend fun saveBitmap(imageId: Long, bitmap: Bitmap, name : String): Uri
  /**
   * The suspending block receives the OutputStream that the PDF content is written into.
   */
  suspend fun exportPdf(imageId: Long, name : String, block : suspend (OutputStream ) -> Unit) : Uri
  suspend fun exportBitmap(imageId: Long, name : String, bitmap: Bitmap)
  fun fileFor(fileId: Long, name: String): File
}
