/*
 * Maps each signature id to files in a signatures folder under filesDir: the image as the id plus
 * .png and the thumbnail as the id plus .thumb. Listing, deleting and saving run on the IO
 * dispatcher. Saving creates the folder first and returns a FileWriteError outcome instead of
 * throwing.
 */
package signature

import android.content.Context
import android.graphics.Bitmap
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.signature.SignatureStore
import app.util4.FileWriteError
import app.util4.ResourceId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The signature images as PNG files (transparent background) in the app's files folder, one image
 * per signature id; the signature list, the pages and the backup all read that image.
 */
class SignatureStorage(val context: Context) : SignatureStore {
  private val directory = File(context.filesDir, "signatures")

  override suspend fun getSignatureImageFiles(): List<SignatureStore.SignatureImageFile> =
    withContext(Dispatchers.IO) {
      // listFiles gives null when the folder is missing, so orEmpty yields an empty list. The
      // suffix filter leaves thumbnails out, so sig1.png lists as id sig1.
      directory.listFiles { file -> file.name.endsWith(IMAGE_SUFFIX) }.orEmpty()
        .map { SignatureStore.SignatureImageFile(it.name.removeSuffix(IMAGE_SUFFIX), it) }
    }

  override suspend fun deleteSignatureImage(signatureId: String) {
    withContext(Dispatchers.IO) {
      getImageFile(signatureId).delete()
    }
  }

  override suspend fun saveSignatureImage(signatureId: String, image: Bitmap): Outcome<Unit, ResourceId> =
    withContext(Dispatchers.IO) {
      runCatching {
        // The folder can be absent, for example after the signatures folder was deleted; mkdirs
        // does nothing when it already exists.
        directory.mkdirs()
        getImageFile(signatureId).outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
      }.fold({ ResultOk(Unit) }, { ResultErr(FileWriteError) })
    }

  override fun getThumbnailFile(signatureId: String): File = File(directory, signatureId + THUMBNAIL_SUFFIX)

  override fun getImageFile(signatureId: String): File = File(directory, signatureId + IMAGE_SUFFIX)

  private companion object {
    const val IMAGE_SUFFIX = ".png"
    const val THUMBNAIL_SUFFIX = ".thumb"
  }
}
