package app.image2

import android.graphics.Bitmap
import android.util.LruCache
import app.image.UriLoader
import app.workbench.WorkbenchImageHandle
import app.workbench.WorkbenchItem

/**
 * Decodes a workbench item's image at a given size for its thumbnail. Bitmaps are kept in memory
 * by image and size, so a rebound thumbnail shows its image again without decoding it.
 */
class CachedImageLoader(private val uriLoader: UriLoader) {
    private val bitmaps = LruCache<String, Bitmap>(32)

    suspend fun load(item: WorkbenchItem, handle: WorkbenchImageHandle, size: Int): Bitmap? {
        val key = "${item.id}/${handle.id}/$size"
        bitmaps.get(key)?.let { return it }
        return uriLoader.loadBitmap(handle.uri, size)()?.also { bitmaps.put(key, it) }
    }
}
