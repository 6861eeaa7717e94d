/*
 * Turns one MainViewModel event into user feedback on MainActivity. Entity deletions are forwarded
 * to the activity's EventBus, and the other events show a snackbar directly. Each instance holds a
 * single event, and collect acts on it.
 */
package com.dranovel.docscanner.ui.main

import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.main.MainViewModel.Event
import snackbar.SnackbarMessage

class EventUiCollector(
  private val activity: MainActivity,
  private val event: Event,
) {
  fun collect() {
    when (event) {
      is Event.OnEntitiesDeleted -> {
        with(activity) {
          // Posting to the bus lets a fragment collecting DeleteEntities choose and show the
          // message. If no fragment is collecting, the event waits in the bus buffer.
          eventBus.value.post(
            EventBus.Event.DeleteEntities(
              entityIds = event.entityIds,
            ),
          )
        }
      }

      is Event.OnPagesDeleted -> {
        // Exactly one page selects the singular string, and zero or several select the plural one.
        val messageResId =
          if (event.pageIds.size == 1) {
            R.string.singlePageDeleted
          } else {
            R.string.pagesDeleted
          }
        activity.snackbarHost().show(
          SnackbarMessage(
            activity.getString(messageResId),
          ),
        )
      }

      is Event.OnNoTextFound -> {
        activity.snackbarHost().show(
          SnackbarMessage(
            activity.getString(R.string.common_noTextFound),
          ),
        )
      }

      is Event.OnTextExtracted -> {
        activity.snackbarHost().show(
          SnackbarMessage(
            activity.getString(R.string.ocr_textCopied),
          ),
        )
      }

      is Event.OnError -> {
        // The error supplies its own string resource.
        activity.snackbarHost().show(
          SnackbarMessage(
            activity.getString(event.error.resId),
          ),
        )
      }
    }
  }
}
