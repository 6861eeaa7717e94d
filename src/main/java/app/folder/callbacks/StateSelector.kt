/*
 * Maps a state object to a single field or an updated copy, chosen by kind. Every result is
 * returned as Any so one generic caller can use any kind.
 */
package app.folder.callbacks

import app.main.navigation.ShareState
import imageselection.ImageSelectionEvent
import redeemcode.RedeemCodeState

internal class StateSelector(
  private val kind: Int
) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any =
      when (kind) {
    0 -> (p1 as app.folder.callbacks.FolderState).isEditMode as Any
    1 -> {
        // Moves the pending items into the selection once a request is waiting for them.
        val pendingItems = (p1 as ImageSelectionEvent).pendingItems
        // Example: a waiting request with pending {a, b} results in selected {a, b}, no request
        // and no pending items. If the pending set is empty, the event is returned unchanged and
        // the request stays.
        if (p1.pendingRequest != null && pendingItems.isNotEmpty()) {
          p1.copy(selectedItems = pendingItems, pendingRequest = null,
              pendingItems = emptySet()) as Any
        } else {
          p1 as Any
        }
      }
    2 -> (p1 as ShareState).copy(isSaving = false) as Any
    3 -> (p1 as RedeemCodeState).isProcessing as Any
    else -> (p1 as app.workbench4.WorkbenchState).contrast as Any
  }
}
