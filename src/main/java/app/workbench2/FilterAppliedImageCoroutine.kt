/*
 * Produces a filtered image handle for a workbench item. It first checks the item's cropHistory,
 * keyed by crop points and filter, and otherwise crops, loads, filters and saves a new image. Work
 * is throttled by either the preview or the full-size semaphore, then serialized per item id
 * through a mutex entry taken from useCase.mutex. Both success paths return an acquired handle.
 */
package app.workbench2

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.util4.ResourceId
import app.util4.SaveImageError as ImageSaveError
import app.util4.ImageLoadFailed as ImageUnavailableError
import app.util4.ImageFailure as SourceImageError
import app.workbench.saveImage
import app.workbench.WorkbenchImageHandle
import app.workbench.WorkbenchItem
import com.dranovel.docscanner.domain.scanner.CropPoints
import imagefilter.FilterMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal class FilterAppliedImageCoroutine(
    private val points:CropPoints?,
    private val item:WorkbenchItem,
    private val filter:FilterMode?,
    private val cachedOnly:Boolean,
    private val preview:Boolean,
    private val useCase:WorkbenchItemImageUseCase
) : suspend (CoroutineScope) -> Outcome<WorkbenchImageHandle, ResourceId> {
    override suspend fun invoke(scope: CoroutineScope): Outcome<WorkbenchImageHandle, ResourceId> {
        // Null constructor arguments fall back to the item's current crop points and filter type.
        val rpoints = points ?:item.cropPoints.value
        val rfilter = filter ?:item.postProcessingAttr.value.imageFilterType
        val cachekey = rpoints to rfilter
        // The pair of points and filter is the cache key, and a hit returns a newly acquired
        // handle without taking any permit or lock.
        val cached = item.cropHistory[cachekey]
        if (cached != null) {
            return ResultOk(cached.acquire())
        }
        // With cachedOnly set, a cache miss fails here instead of doing the costly work.
        if (cachedOnly) return ResultErr(ImageUnavailableError)
        val lockq = if (preview) useCase.previewSemaphore else useCase.fullSizeSemaphore
        val uid = item.id
        return lockq.withPermit {
            // One mutex per item id, released from the map once done
            val lockEntry = useCase.mutex.acquire(uid)
            // The try/finally releases the per-id entry on every exit, including early returns and
            // cancellation.
            try {
                lockEntry.mutex.withLock {
                    var source:WorkbenchImageHandle? = null
                    var filtered:WorkbenchImageHandle? = null
                    try {
                        source = withContext(useCase.dispatcher) {
                            useCase.getCroppedImage(preview, item, rpoints)
                        }()
                        if (source == null) return ResultErr(SourceImageError)
                        val bitmap = source.use { useCase.imageLoader.loadBitmap(it.uri, null)() }
                            ?: return ResultErr(ImageUnavailableError)
                        val filteredBitmap = useCase.imageFilterManager.processMono(bitmap, rfilter, true)
                        // The filter may hand back the input bitmap itself
                        if (bitmap !== filteredBitmap) bitmap.recycle()
                        // The filtered bitmap is recycled whether saving returns a handle, returns
                        // null or throws.
                        filtered = try {
                            useCase.workbenchImageCache.saveImage(item.workbenchId, item.id, "filter_$rfilter", filteredBitmap)()
                        } finally {
                            filteredBitmap.recycle()
                        }
                        if (filtered == null) return ResultErr(ImageSaveError)
                        // The stored handle serves later calls with the same points and filter,
                        // while the caller receives its own acquire.
                        item.cropHistory.put(cachekey, filtered)
                        ResultOk(filtered.acquire())
                    } catch (e: CancellationException) {
                        // Drop the handles obtained so far when cancelled
                        source?.release()
                        filtered?.release()
                        throw e
                    }
                }
            } finally {
                useCase.mutex.release(uid)
            }
        }
    }
}
