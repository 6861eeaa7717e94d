/*
 * Replaces an existing workbench item with a freshly scanned image. addScannedImage looks up the
 * target item and its position, saves the bitmap under a newly allocated item id and runs the
 * scanner to get crop points. It then deletes the old item and inserts the new one at the same
 * index, carrying over a copy of the old item's post-processing attributes. When scanning fails or
 * the coroutine is cancelled, the new id's image is discarded by sending an item event on the
 * image store's channel.
 */
package app.workbench2

import android.graphics.Bitmap
import android.net.Uri
import app.util4.NotFoundError as WorkbenchImageNotFoundError
import app.util4.ResourceId
import app.util4.SaveImageError as ImageSaveError
import app.util4.ScanImageError as ScannerError
import app.workbench.saveImage
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.workbench.Workbench
import app.workbench.WorkbenchImageStore
import app.workbench.WorkbenchItem
import com.dranovel.docscanner.domain.scanner.CropPoints
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import scanner.ScannerHandle
import welvidor.ScanImageUseCase

class WorkbenchWelviDor(
    private val scanImageUseCase: ScanImageUseCase,
    private val workbenchImageStore: WorkbenchImageStore,
    private val deleteWorkbenchItemUseCase: DeleteWorkbenchItemUseCase,
) {
    suspend fun addScannedImage(
        workbench: Workbench,
        itemId: Long,
        scannerHandle: ScannerHandle,
        bitmap: Bitmap,
    ): Outcome<WorkbenchItem, ResourceId> {
        val workbenchId = workbench.id
        var itemIdToCleanup: Long? = null
        try {
            val targetItem: WorkbenchItem = workbench.findItem(itemId)
                ?: return ResultErr(WorkbenchImageNotFoundError)
            // Both lookups must succeed: the item supplies the post-processing attributes, and its
            // index in the current list is where the replacement goes.
            val targetIndex = workbench.itemsState.value.indexOfFirst { it.id == itemId }
            if (targetIndex < 0) {
                return ResultErr(WorkbenchImageNotFoundError)
            }
            // The id is recorded before the image is written, so the cancellation handler knows
            // which item's image to discard.
            val nId = workbench.nextItemId()
            itemIdToCleanup = nId
            // The save runs on the store's dispatcher, and a null result from invoke() ends the
            // call with ImageSaveError.
            val imageUri: Uri = withContext(workbenchImageStore.dispatcher) {
                workbenchImageStore.saveImage(
                    workbenchId = workbenchId,
                    itemId = nId,
                    sourceBitmap = bitmap,
                )
            }.invoke() ?: return ResultErr(ImageSaveError)

            val scanResult = scanImageUseCase(scannerHandle, bitmap)
            // trySend doesn't suspend, so if the channel cannot accept the discard event it is
            // dropped rather than awaited.
            if (scanResult is ResultErr) {
                workbenchImageStore.channel
                    .trySend(WorkbenchImageStore.Event.ItemEvent(workbenchId, nId))
                return ResultErr(ScannerError)
            }
            // The scan result was checked above, so invoke() is expected to yield the crop points
            // here.
            val cropPoints: CropPoints = scanResult.invoke()!!

            // The old item is deleted only after the new image and crop points exist, so a failed
            // save or scan leaves it in place.
            deleteWorkbenchItemUseCase.deleteItem(
                workbench = workbench,
                itemId = itemId,
            )
            // The new item is inserted at the old item's index so the list order is kept, and
            // copy() gives it its own attributes object instead of sharing the old one's.
            return ResultOk(
                workbench.insertItem(
                    insertIndex = targetIndex,
                    itemId = nId,
                    originalImageUri = imageUri,
                    cropPoints = cropPoints,
                    rotatedSize = cropPoints,
                    postProcessingAttr = targetItem.postProcessingAttr.value.copy(),
                ),
            )
        } catch (ex: CancellationException) {
            // Discard the image saved for the new item when cancelled
            if (itemIdToCleanup != null) {
                // Cancellation at any point after the id was allocated asks the store to discard
                // the new item's image; the exception is then rethrown so cancellation still
                // propagates.
                workbenchImageStore.channel
                    .trySend(WorkbenchImageStore.Event.ItemEvent(workbenchId, itemIdToCleanup))
            }
            throw ex
        }
    }
}
