/*
 * Brings the view's bitmap cache in line with the signature ids its objects now use, working on
 * the IO dispatcher and asking for a redraw only when something was loaded or removed.
 */
package signature

import android.graphics.BitmapFactory
import com.dranovel.docscanner.ui.signatureeditor.signatureeditorview.SignatureEditorView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Loads bitmaps for newly used signatures and queues bitmaps of unused ones for recycling.
internal suspend fun SignatureEditorView.loadSignBitmaps() {
  // Suspends 50 ms first; if the coroutine is cancelled during this wait, nothing is loaded or
  // removed.
  delay(50L)

  withContext(Dispatchers.IO) {
    val bitmapCacheKeys = bitmapCache.keys
    val signObjectSignatureIds = signatureObjects.map { it.signatureId }.toSet()

    val keysToBeLoaded = signObjectSignatureIds - bitmapCacheKeys

    for (object_ in keysToBeLoaded) {
      // A missing file or an undecodable stream yields no bitmap, so the id stays uncached and is
      // tried again on the next call.
      val inputStream = getUserSignatureImageFileUseCase.signatureImageStore.getImageFile(object_).takeIf { it.exists() }?.inputStream()
      val bitmap = inputStream?.use { inputStream -> BitmapFactory.decodeStream(inputStream) }
      if (bitmap != null) {
        bitmapCache[object_] = bitmap
      }
    }

    // For example, with objects {a, b} and cache {b, c}, a was loaded above and c is queued here
    // instead of being recycled at once.
    val keysToBeRemoved = bitmapCacheKeys - signObjectSignatureIds

    for (object_ in keysToBeRemoved) {
      val bitmap = bitmapCache.remove(object_)
      if (bitmap != null) {
        recycleQueue.add(bitmap)
      }
    }

    // postInvalidate is used because this block runs on an IO thread rather than the UI thread.
    if (keysToBeLoaded.isNotEmpty() || keysToBeRemoved.isNotEmpty()) {
      postInvalidate()
    }
  }
}
