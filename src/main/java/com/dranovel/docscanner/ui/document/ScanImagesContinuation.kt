package com.dranovel.docscanner.ui.document

import android.net.Uri
import com.dranovel.docscanner.ui.document.DocumentViewModel.UiEvent
import errors.UnspecifiedError
import kotlinx.coroutines.delay
import result.Err

private suspend fun DocumentViewModel.scanImagesAndNavigateToWorkbench(uris: List<Uri>) {
  val createResult = createWorkbenchUseCase(documentId)

  if (createResult is Err) {
    // Fall back to a generic error when the result carries none
    eventChannel.send(UiEvent.WorkbenchCreatedEvent(createResult.error ?: UnspecifiedError))
    // scanningProgress is left alone here because no progress has been reported yet.
    setState { copy(navigatingToWorkbench = false) }
    return
  }
  val workbench = createResult()!!

  // Process images
  val addResult = addItemsToWorkbenchUseCase(workbench, uris) {
    // Every progress update also sets navigatingToWorkbench back to true while items are added.
    setState { copy(scanningProgress = it, navigatingToWorkbench = true) }
  }

  delay(100)

  if (addResult is Err) {
    // Remove the workbench created above so a failed scan leaves none behind.
    deleteWorkbenchUseCase(workbench.id)
    eventChannel.send(UiEvent.WorkbenchCreatedEvent(addResult.error ?: UnspecifiedError))
  } else {
    eventChannel.send(UiEvent.DeleteWorkbenchEvent(workbench.id))
  }

  // Back to the previous state
  setState { copy(scanningProgress = null, navigatingToWorkbench = false) }
}
