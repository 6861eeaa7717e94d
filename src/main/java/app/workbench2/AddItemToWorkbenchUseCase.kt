package app.workbench2

import android.graphics.Bitmap
import android.net.Uri
import app.image.UriLoader
import app.async2.Outcome
import app.async2.ResultErr as Err
import app.async2.ResultOk as Ok
import welvidor.ScanImageUseCase
import scanner.ScannerHandle
import app.di.ScanSettingsStore
import app.util4.ImageLoadFailed
import app.util4.ResourceId
import app.util4.SaveImageError
import app.util4.ScanImageError
import app.workbench.saveImage
import app.workbench.Workbench
import app.workbench.WorkbenchImageStore
import app.workbench.WorkbenchItem
import com.dranovel.docscanner.domain.document.PostProcessingAttr
import com.dranovel.docscanner.domain.scanner.CropPoints
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class AddItemToWorkbenchUseCase(
    imageLoader: UriLoader,
    scanImageUseCase: ScanImageUseCase,
    workbenchImageStore: WorkbenchImageStore,
    appSettings: ScanSettingsStore,
) {
  val imageLoader = imageLoader
  private val scanImageUseCase = scanImageUseCase
  private val workbenchImageStore = workbenchImageStore
  private val appSettings = appSettings

  /**
   * Loads the bitmap at [uri] and adds it to [workbench] as a new item.
   *
   * Returns [Ok] with the new item on success and [Err] on error.
   */
  suspend fun addItemFromUri(
      workbench: Workbench,
      scannerHandle: ScannerHandle,
      uri: Uri,
  ): Outcome<WorkbenchItem, ResourceId> {
    // A null load result is reported as LoadImageError instead of being thrown.
    val bitmap =
        imageLoader.loadBitmap(uri, 3072).invoke()
            ?: return Err(ImageLoadFailed)
    return addItemFromBitmap(workbench, scannerHandle, bitmap)
  }

  /**
   * Saves [bitmap] as the original image, scans it for crop points and adds it to [workbench] as
   * a new item. On cancellation or a failed scan an event for the new item id is sent to the image
   * store.
   *
   * Returns [Ok] with the new item on success and [Err] on error.
   */
  suspend fun addItemFromBitmap(
      workbench: Workbench,
      scannerHandle: ScannerHandle,
      bitmap: Bitmap,
  ): Outcome<WorkbenchItem, ResourceId> {
    // Declared outside try so the cancellation handler can tell whether an id was already taken.
    var itemId: Long? = null

    try {
      val id = workbench.nextItemId()
      // Set before the first save or scan suspends, so a cancellation during either can still
      // report this id.
      itemId = id
      val originalUri =
          withContext(workbenchImageStore.dispatcher) {
                workbenchImageStore.saveImage(workbench.id, id, bitmap)
              }
              .invoke()
              ?: return Err(SaveImageError)
      val cropPoints: CropPoints
      when (val scanImageResult = scanImageUseCase(scannerHandle, bitmap)) {
        is Err<*, *> -> {
          workbenchImageStore.channel.trySend(WorkbenchImageStore.Event.ItemEvent(workbench.id, id))
          return Err(ScanImageError)
        }
        else -> {
          // Any outcome that is not Err is expected to carry crop points, hence !!.
          cropPoints = scanImageResult.invoke()!!
        }
      }
      // Only the filter comes from settings; the other three fields start at 0.
      val postProcessingAttr =
          PostProcessingAttr(
              appSettings.filterModeSetting.get(),
              0,
              0,
              0,
          )
      workbench.logger.info("_addItem: $id")
      // The scanned crop points fill both crop point arguments.
      return Ok(
          workbench.insertItem(
              -1,
              id,
              originalUri,
              cropPoints,
              cropPoints,
              postProcessingAttr,
          )
      )
    } catch (e: CancellationException) {
      // Cancellation and a failed scan send an event. trySend does not suspend, so it still runs
      // in a cancelled coroutine.
      itemId?.let {
        workbenchImageStore.channel.trySend(
            WorkbenchImageStore.Event.ItemEvent(workbench.id, it)
        )
      }
      // Rethrown so cancellation keeps propagating to the caller.
      throw e
    }
  }
}
