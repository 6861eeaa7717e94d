/*
 * Holds the loader, processor, filter and cache for workbench item images, plus shared throttling
 * state: semaphores, mutexes, Long-keyed mutex maps and three dispatchers built over one
 * four-thread pool. processItem switches to the processing dispatcher and runs a
 * FilterAppliedImageCoroutine, passing it the crop points, item, filter type, both flags and this
 * instance. The caller waits for that result.
 */
package app.workbench2

import android.content.Context
import app.util4.MutexMap
import app.image.UriLoader
import app.document.ui.ImageProcessor
import imagefilter.ImageFilter
import app.workbench.WorkbenchImageCache
import app.workbench.WorkbenchItem
import app.workbench.WorkbenchImageHandle
import app.async2.Outcome
import app.util4.ResourceId
import com.dranovel.docscanner.domain.document.PostProcessingAttr
import com.dranovel.docscanner.domain.scanner.CropPoints
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.newFixedThreadPoolContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

class WorkbenchItemImageUseCase(
    context: Context,
    imageLoader: UriLoader,
    imageProcessor: ImageProcessor,
    imageFilterManager: ImageFilter,
    workbenchImageCache: WorkbenchImageCache,
) {
  val context = context
  val imageLoader = imageLoader
  val imageProcessor = imageProcessor
  val imageFilterManager = imageFilterManager
  val workbenchImageCache = workbenchImageCache
  /**
   * Read from context on each access rather than stored.
   */
  val contentResolver get() = context.contentResolver

  /**
   * A semaphore's permit count is how many holders it admits at once. The two-permit ones allow
   * pairs, and the one-permit ones act as exclusive locks.
   */
  internal val fullSizeSemaphore = Semaphore(2)
  internal val cropSemaphore = Semaphore(1)
  internal val previewSemaphore = Semaphore(2)
  private val previewSinglePermit = Semaphore(1)
  internal val smallCropSemaphore = Semaphore(2)
  private val thumbnailSinglePermit = Semaphore(1)

  val smallCroppedImageMutex = Mutex()
  internal val mutex = MutexMap<Long>()
  internal val saveTimestamps = MutexMap<Long>()
  private val thumbnailLocks = MutexMap<Long>()

  internal val dispatcher: CoroutineDispatcher
  private val previewDispatcher: CoroutineDispatcher
  private val thumbnailDispatcher: CoroutineDispatcher

  init {
    // Four worker threads shared by three dispatchers of at most two parallel tasks each.
    val dispatcher = newFixedThreadPoolContext(4, "WorkbenchItemImageUseCase")
    // Across the three views up to six tasks may be ready, so they compete for the four threads.
    // No single view can take all four.
    this.dispatcher = dispatcher.limitedParallelism(2)
    previewDispatcher = dispatcher.limitedParallelism(2)
    thumbnailDispatcher = dispatcher.limitedParallelism(2)
  }

  /**
   * Runs the final image processing of [item] on the processing dispatcher.
   */
  suspend fun processItem(
      item: WorkbenchItem,
      cropPoints: CropPoints? = null,
      postProcessingAttr: PostProcessingAttr? = null,
      flag1: Boolean = false,
      flag2: Boolean = false,
  ): Outcome<WorkbenchImageHandle, ResourceId> =
      withContext(dispatcher) {
        // Runs on dispatcher, so at most two item processings proceed at once.
        FilterAppliedImageCoroutine(
                cropPoints,
                item,
                postProcessingAttr?.imageFilterType,
                flag1,
                flag2,
                this@WorkbenchItemImageUseCase,
            )
            .invoke(this)
      }
}
