package app.image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.util4.ImageLoadFailed
import app.util4.ResourceId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.BitmapLoader

/**
 * The app's UriLoader: decodes the image behind a content or file uri, sampled down to fit size
 * (no limit when size is null), upright by its EXIF orientation.
 */
class UriLoaderImpl(private val context: Context) : UriLoader {
  override suspend fun loadBitmap(uri: Uri, size: Int?): Outcome<Bitmap, ResourceId> =
    withContext(Dispatchers.IO) {
      BitmapLoader.loadFromUri(context.contentResolver, uri, size ?: Int.MAX_VALUE)
        ?.let { ResultOk<Bitmap, ResourceId>(it) } ?: ResultErr(ImageLoadFailed)
    }
}
