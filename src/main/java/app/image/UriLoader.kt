package app.image

import android.graphics.Bitmap
import android.net.Uri

/**
 * Loads images from uris.
 */
interface UriLoader {
  /**
   * Load a bitmap from a given uri.
   */
  suspend fun loadBitmap(uri: Uri, size: Int?): Bitmap
}
