package app.image

import android.graphics.Bitmap
import app.async2.Outcome
import app.util4.ResourceId
import java.io.File
import java.io.OutputStream

/**
 * Interface for the persistent image store: JPEG page images kept per owner (a document id).
 */
interface ImageStore {
  /** Saves the bitmap under a new unique id made from filename; answers the id. */
  suspend fun saveBitmap(owner: Long, bitmap: Bitmap, filename: String): Outcome<String, ResourceId>

  /** Overwrites the image stored under filename. */
  suspend fun updateImage(owner: Long, filename: String, bitmap: Bitmap): Outcome<Unit, ResourceId>

  /** Deletes every image of the owner, with its directory. */
  suspend fun deleteImages(owner: Long): Outcome<Unit, ResourceId>

  /**
   * The suspending writer receives the OutputStream of a new unique file; answers the new id.
   */
  suspend fun putImage(owner: Long, filename: String, writer: suspend (OutputStream) -> Boolean): Outcome<String, ResourceId>

  /** Deletes the owner's image files and keeps the directory. */
  suspend fun purge(owner: Long): Outcome<Unit, ResourceId>

  suspend fun deleteImage(owner: Long, filename: String): Outcome<Unit, ResourceId>

  fun fileFor(owner: Long, imageId: String): File
}
