/*
 * Creates a workbench for this document and adds the given image URIs to it, publishing progress
 * to state. It then sends an error or a delete-workbench event and resets the scanning fields.
 */
package com.dranovel.docscanner.ui.document

import android.net.Uri
import com.dranovel.docscanner.ui.document.DocumentViewModel.UiEvent
import app.async2.ResultErr
import app.util4.StyleResN
import kotlinx.coroutines.delay

internal suspend fun DocumentViewModel.scanImagesAndNavigateToWorkbench(uris: List<Uri>) {
  val createResult = createWorkbenchUseCase.createWorkbenchForAddPages(documentId)

  if (createResult is ResultErr) {
    // Fall back to a generic error when the result carries none
    eventChannel.send(UiEvent.WorkbenchCreatedEvent(createResult.error ?: StyleResN))
    updateState { copy(isScanningImages = false) }
    return
  }
  val workbench = createResult()!!

  // Process images
  val addResult = addItemsToWorkbenchUseCase.addItems(workbench, uris) {
    // Each progress report also sets isScanningImages, so the scanning state turns on when adding
    // starts reporting.
    updateState { copy(scanningProgress = it, isScanningImages = true) }
  }

  delay(100)

  if (addResult is ResultErr) {
    // On failure the workbench is discarded before the error is sent.
    deleteWorkbenchUseCase.discard(workbench.id)
    eventChannel.send(UiEvent.WorkbenchCreatedEvent(addResult.error ?: StyleResN))
  } else {
    eventChannel.send(UiEvent.DeleteWorkbenchEvent(workbench.id))
  }

  // Back to the previous state
  updateState { copy(scanningProgress = 0f, isScanningImages = false) }
}
