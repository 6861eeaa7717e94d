/*
 * Declares file storage for signature images keyed by signature id. It covers saving a bitmap,
 * deleting an image, listing stored image files, and giving the image and thumbnail file for an
 * id.
 */
package app.signature

import app.async2.Outcome
import app.util4.ResourceId
import android.graphics.Bitmap

import java.io.File

interface SignatureStore {
  data class SignatureImageFile(val id: String, val file: File)

  suspend fun getSignatureImageFiles(): List<SignatureImageFile>

  suspend fun deleteSignatureImage(signatureId: String)

  suspend fun saveSignatureImage(signatureId: String, image: Bitmap): Outcome<Unit, ResourceId>
  
  fun getThumbnailFile(signatureId: String): File

  fun getImageFile(signatureId: String): File
}
