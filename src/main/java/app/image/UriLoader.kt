package app.image

import android.graphics.Bitmap
import android.net.Uri
import app.async2.Outcome
import app.util4.ResourceId

/**
 * Loads images from uris.
 */
interface UriLoader {
  /**
   * Load a bitmap from a given uri.
   */
  suspend fun loadBitmap(uri: Uri, size: Int?): Outcome<Bitmap, ResourceId>
}
