/*
 * Returns a cropped image handle for a workbench item, reusing the crop cached on the item when
 * the points match and otherwise computing and caching a new one. Each call is throttled by one of
 * two semaphores, chosen by smallPreview. Per item, calls are serialized by a mutex taken from
 * saveTimestamps, which is acquired before the work and released afterwards.
 */
package app.workbench2

import app.util4.ImageFailure as ImageProcessingError
import app.util4.ResourceId
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.workbench.WorkbenchImageHandle
import app.workbench.WorkbenchItem
import com.dranovel.docscanner.domain.scanner.CropPoints
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit

internal suspend fun WorkbenchItemImageUseCase.getCroppedImage(
    smallPreview: Boolean,
    workbenchItem: WorkbenchItem,
    cropPoints: CropPoints?,
): Outcome<WorkbenchImageHandle, ResourceId> {
    // Both branches pass the same sample size and suffix, so only the permit pool differs; a null
    // cropPoints falls back to the item's current crop points.
    return when (smallPreview) {
        true -> smallCropSemaphore.withPermit {
            getOrComputeCroppedImage(
                workbenchItem = workbenchItem,
                sampleImageSize = 3072,
                cropPoints = cropPoints ?: workbenchItem.cropPoints.value,
                suffix = "cropped",
            )
        }

        false -> cropSemaphore.withPermit {
            getOrComputeCroppedImage(
                workbenchItem = workbenchItem,
                sampleImageSize = 3072,
                cropPoints = cropPoints ?: workbenchItem.cropPoints.value,
                suffix = "cropped",
            )
        }
    }
}

private suspend fun WorkbenchItemImageUseCase.getOrComputeCroppedImage(
    workbenchItem: WorkbenchItem,
    cropPoints: CropPoints,
    sampleImageSize: Int,
    suffix: String,
): Outcome<WorkbenchImageHandle, ResourceId> {
    val itemId = workbenchItem.id
    // Each acquire is matched by the release in the finally block, which also runs on the early
    // returns made inside the lock.
    val state = saveTimestamps.acquire(itemId)
    try {
        // Holding the item's mutex makes concurrent crops of the same item run one at a time, so
        // the cached pair is read and replaced without interleaving.
        state.mutex.withLock {
            var croppedImage: WorkbenchImageHandle? = null
            try {
                // Reuse the cached crop when the points are unchanged
                workbenchItem.cropChangedCallback?.let { (p, bitmap) ->
                    if (p == cropPoints) return ResultOk(bitmap.acquire())
                }
                // If invoke() yields null, the specific error from cropImage is replaced by a
                // generic ImageProcessingError.
                croppedImage = cropImage(workbenchItem, sampleImageSize, cropPoints, suffix)
                    .invoke() ?: return ResultErr(ImageProcessingError)
                // The previously cached handle is released before it is replaced, and the returned
                // handle is acquired separately, so the cache and the caller each hold their own
                // reference.
                workbenchItem.cropChangedCallback?.second?.release()
                workbenchItem.cropChangedCallback = Pair(cropPoints, croppedImage)
                return ResultOk(croppedImage.acquire())
            } catch (ex: CancellationException) {
                // Releases a crop made in this call when cancellation arrives, then rethrows so
                // that cancellation still propagates.
                croppedImage?.release()
                throw ex
            }
        }
    } finally {
        saveTimestamps.release(itemId)
    }
}
