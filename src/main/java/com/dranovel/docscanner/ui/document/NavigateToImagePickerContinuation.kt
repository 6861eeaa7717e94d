/*
 * Creates a workbench for adding pages to this document, then sends either an error event or an
 * event to show the new workbench; both paths clear the navigating flag.
 */
package com.dranovel.docscanner.ui.document

import com.dranovel.docscanner.ui.document.DocumentViewModel.UiEvent
import app.async2.ResultErr
import app.util4.StyleResN

internal suspend fun DocumentViewModel.navigateToImagePicker() {
  val result = createWorkbenchUseCase.createWorkbenchForAddPages(documentId)

  if (result is ResultErr) {
    // Fall back to a generic error when the result carries none
    eventChannel.send(UiEvent.WorkbenchCreatedEvent(result.error ?: StyleResN))
    navigating = false
    return
  }
  val workbench = result()!!
  eventChannel.send(UiEvent.ShowWorkbenchEvent(workbench.id))

  navigating = false
}
