package com.dranovel.docscanner.ui.document

import com.dranovel.docscanner.ui.document.DocumentViewModel.UiEvent
import errors.UnspecifiedError
import result.Err

/**
 * Both exit paths clear navigating, so the flag never stays set once this returns.
 */
private suspend fun DocumentViewModel.navigateToImagePicker() {
  val result = createWorkbenchUseCase(documentId)

  if (result is Err) {
    // Fall back to a generic error when the result carries none
    eventChannel.send(UiEvent.WorkbenchCreatedEvent(result.error ?: UnspecifiedError))
    navigating = false
    return
  }
  val workbench = result()!!
  eventChannel.send(UiEvent.ShowWorkbenchEvent(workbench.id))

  navigating = false
}
