/*
 * An LRU cache of bitmaps keyed by string, bounded by total allocated bytes rather than entry
 * count.
 */
package app.workbench

import android.graphics.Bitmap
import androidx.collection.LruCache

class BitmapCache {
    val cache: BitmapLruCache = BitmapLruCache(15 * 1024 * 1024)

    class BitmapLruCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
        override fun sizeOf(key: String, value: Bitmap): Int {
            // Size is counted in bytes against the 15,728,640-byte limit. For example, a 1000×1000
            // ARGB_8888 bitmap is 4,000,000 bytes, so three fit.
            return value.allocationByteCount
        }

        override fun entryRemoved(evicted: Boolean, key: String, oldValue: Bitmap, newValue: Bitmap?) {
            // Only evicted bitmaps are recycled. Entries that are replaced or explicitly removed
            // arrive with `evicted` false and are left to the caller.
            if (evicted) {
                oldValue.recycle()
            }
        }
    }

}
