/*
 * Builds a small crop of an item under one mutex shared by all callers. The handle is cached on
 * the item together with the crop points it was cut from. Each result is acquired from the cached
 * handle, and a replaced handle is released.
 */
package app.workbench2

import app.async2.Outcome
import app.async2.ResultErr as Err
import app.async2.ResultOk as Ok
import app.util4.ImageFailure as CropImageError
import app.util4.ResourceId
import app.workbench.WorkbenchImageHandle
import app.workbench.WorkbenchItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Returns a small cropped image of [item], reusing the cached one while the crop points are
 * unchanged.
 */
class WorkbenchSmallCroppedImageCoroutine(
  private val useCase: WorkbenchItemImageUseCase,
  private val item: WorkbenchItem,
) {
  suspend operator fun invoke(): Outcome<WorkbenchImageHandle, ResourceId> {
    // The lock is held through the IO crop, so two calls never crop at once or overwrite each
    // other's cache entry.
    useCase.smallCroppedImageMutex.withLock {
      val currentCropPoints = item.cropPoints.value

      val cachedCropResult = item.cropCommitCallback
      // Reuse needs equal crop points; after any change the image is cropped again.
      if (cachedCropResult != null && cachedCropResult.first == currentCropPoints) {
        return Ok(cachedCropResult.second.acquire())
      }

      val croppedImageHandle =
          (withContext(Dispatchers.IO) {
                    useCase.cropImage(item, 384, currentCropPoints, "small_cropped")
                  }
                  .invoke()
                ?: return Err(CropImageError))
      try {
        item.cropCommitCallback?.second?.release()
        item.cropCommitCallback = Pair(currentCropPoints, croppedImageHandle)
        return Ok(croppedImageHandle.acquire())
      } catch (e: CancellationException) {
        // Cancellation inside withContext returns before a handle exists. Here the new handle is
        // released before the exception is rethrown.
        croppedImageHandle.release()
        throw e
      }
    }
  }
}
