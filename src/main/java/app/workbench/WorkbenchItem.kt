/*
 * Holds the editable state of one page in a workbench. Crop points, rotation, post-processing and
 * signatures each live in a StateFlow that observers can collect, and the update methods write new
 * values into those flows. Post-processing updates are clamped before they are stored. Two small
 * LRU caches keep WorkbenchImageHandle objects keyed by crop and edit settings, and each handle is
 * released as it leaves its cache.
 */
package app.workbench

import android.net.Uri
import androidx.collection.LruCache
import app.image.Rotation
import com.dranovel.docscanner.domain.document.PostProcessingAttr
import com.dranovel.docscanner.domain.document.SignatureObject
import com.dranovel.docscanner.domain.scanner.CropPoints
import imagefilter.FilterMode
import kotlinx.coroutines.flow.MutableStateFlow

class WorkbenchItem(
  val workbenchId: String,
  val id: Long,
  val originalImageUri: Uri,
  val autoCropPoints: CropPoints,
  initialCropPoints: CropPoints,
  initialRotation: Rotation,
  initialPostProcessingAttr: PostProcessingAttr,
  initialSignatureObjects: List<SignatureObject>,
) {

  val cropPoints = MutableStateFlow(initialCropPoints)

  val rotation = MutableStateFlow(initialRotation)

  val postProcessingAttr = MutableStateFlow(initialPostProcessingAttr)

  val signatureObjects = MutableStateFlow(initialSignatureObjects)

  var cropChangedCallback: Pair<CropPoints, WorkbenchImageHandle>? = null

  var cropCommitCallback: Pair<CropPoints, WorkbenchImageHandle>? = null

  /**
   * LruCache calls entryRemoved on eviction, on removal, and when a put replaces an existing key,
   * so a handle is released in each of these cases.
   */
  class ReleasingCache<K : Any>(maxSize: Int) : LruCache<K, WorkbenchImageHandle>(maxSize) {

    // Frees the image handle once it leaves the cache.
    public override fun entryRemoved(
      evicted: Boolean,
      key: K,
      oldValue: WorkbenchImageHandle,
      newValue: WorkbenchImageHandle?
    ) {
      oldValue.release()
    }
  }

  /**
   * With the default size of one per entry, this holds three handles; adding a fourth key evicts
   * and releases the least recently used handle.
   */
  val cropHistory = ReleasingCache<Pair<CropPoints, FilterMode>>(3)

  val signatureHistory =
    ReleasingCache<Triple<CropPoints, PostProcessingAttr, List<SignatureObject>>>(3)

  fun updateCropPoints(cropPoints: CropPoints) {
    this.cropPoints.value = cropPoints
  }

  fun updatePostProcessing(block: (PostProcessingAttr) -> PostProcessingAttr) {
    var result = block(postProcessingAttr.value)
    // Clamping runs after the block, so no caller can store an out-of-range value. For example,
    // brightness 70 becomes 50 and sharpness -5 becomes 0.
    result =
      result.copy(
        brightness = result.brightness.coerceIn(-50, +50),
        contrast = result.contrast.coerceIn(-50, +50),
        sharpness = result.sharpness.coerceIn(0, 100),
      )
    postProcessingAttr.value = result
  }

  fun updateRotation(rotation: Rotation) {
    this.rotation.value = rotation
  }

  /**
   * Equality is by identity, so two items with the same id are unequal; hashCode still derives
   * from id, which stays consistent because equal objects are always the same instance.
   */
  override fun equals(other: Any?): Boolean {
    return other === this
  }

  override fun hashCode(): Int {
    return 100 + id.hashCode()
  }

  override fun toString(): String {
    return "WorkbenchItem(id=$id, originalImageUri=$originalImageUri)"
  }
}
