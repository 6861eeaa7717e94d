/*
 * Shows snackbar feedback for three EventBus event types while a fragment's view is at least
 * started. The channels for OpenFolder, ExportEntities and DeleteEntities are merged into one
 * flow. Each event is mapped to a message and shown on the fragment's snackbar host, and the flow
 * is collected on the view lifecycle. The bus hands each event to one receiver only, so events
 * taken here are not seen by other collectors of these types, such as observeNavigateToFolder.
 */
package com.dranovel.docscanner.ui.main

import androidx.lifecycle.Lifecycle
import com.dranovel.docscanner.R
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import entities.pickForEntities
import app.ui.launchInRepeatOnLifecycle
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import app.main.navigation.FolderSelectAction
import snackbar.SnackbarMessage
import snackbarhost.getSnackbarHost

fun EventBus.handleForegroundEventFlow(
  fragment: BaseAppFragment<*>,
  openFolder: (Folder) -> Unit,
) {
  // flowOf creates any channel not yet used, so events posted after this setup still arrive in the
  // merged flow.
  val flow =
    merge(
      *setOf(
        EventBus.Event.OpenFolder::class.java,
        EventBus.Event.ExportEntities::class.java,
        EventBus.Event.DeleteEntities::class.java,
      ).toList()
        .map { flowOf(it) }
        .map { it.receiveAsFlow() }
        .toTypedArray(),
    )

  val handledFlow =
    flow.onEach { event ->
      when (event) {
        is EventBus.Event.OpenFolder -> {
          // With no host the message is skipped, but the event is still consumed.
          val snackbarHost = fragment.getSnackbarHost()
          // Opening the folder is left to FolderSelectAction, which gets the openFolder callback
          // and the event.
          snackbarHost?.show(
            SnackbarMessage(
              fragment.getString(R.string.folderSelectDialog_moved),
              actionLabel = fragment.getString(R.string.common_open),
              action = FolderSelectAction(openFolder, event),
            ),
          )
        }

        is EventBus.Event.ExportEntities -> {
          // The export and delete branches pass their five resources in the same order, so
          // pickForEntities chooses the same slot for the same ids.
          val messageResId =
            event.entityIds.pickForEntities(
              R.string.exportEntities_exportedDocument,
              R.string.exportEntities_exportedDocuments,
              R.string.exportEntities_exportedFolder,
              R.string.exportEntities_exportedFolders,
              R.string.exportEntities_exportedMix,
            )
          val message = fragment.getString(messageResId)
          val snackbarHost = fragment.getSnackbarHost()
          snackbarHost?.show(
            SnackbarMessage(
              message,
            ),
          )
        }

        is EventBus.Event.DeleteEntities -> {
          val messageResId =
            event.entityIds.pickForEntities(
              R.string.deleteEntities_deletedDocument,
              R.string.deleteEntities_deletedDocuments,
              R.string.deleteEntities_deletedRecycledFolder,
              R.string.deleteEntities_deletedRecycledFolders,
              R.string.deleteEntities_deletedRecycledMix,
            )
          val message = fragment.getString(messageResId)
          val snackbarHost = fragment.getSnackbarHost()
          snackbarHost?.show(
            SnackbarMessage(
              message,
            ),
          )
        }

        else -> Unit
      }
    }

  // Reading viewLifecycleOwner requires the view to exist, so this must be called only while the
  // fragment has a view.
  launchInRepeatOnLifecycle(
    handledFlow,
    fragment.viewLifecycleOwner,
    Lifecycle.State.STARTED,
  )
}
