/*
 * Imports the given images into a new workbench for the view model's folder, then tells the folder
 * screen what to open. Scan progress is written into view-model state as pages are added. The
 * outcome is sent as an effect on the action channel, and the scanning flag is cleared last.
 */
package com.dranovel.docscanner.ui.folder

import android.net.Uri
import app.async2.ResultErr
import app.util4.StyleResN
import kotlinx.coroutines.delay

class ScanAndOpenWorkbench(
    private val viewModel: FolderViewModel,
    private val uris: List<Uri>
) {
    suspend operator fun invoke() {
        val actionChannel = viewModel.actionChannel
        val bucketId = viewModel.folderId

        // A value is required here. The same result object is passed to addItems and later
        // supplies the id that is discarded or opened.
        val createWorkbenchResult = viewModel.createWorkbenchUseCase.createWorkbenchForPage(bucketId).value!!

        val onPageProgress: (Float) -> Unit = { progress ->
            viewModel.updateState { copy(scanningProgress = progress) }
        }
        val scanResult = viewModel.addItemsToWorkbenchUseCase.addItems(
            createWorkbenchResult,
            uris,
            onPageProgress
        )

        delay(100L)

        // On failure the new workbench is deleted, and a null error falls back to
        // StyleResN.
        if (scanResult is ResultErr) {
            val id = createWorkbenchResult.id
            viewModel.deleteWorkbenchUseCase.discard(id)
            actionChannel.send(
                FolderViewModel.Effect.OpenWorkbench(
                    scanResult.error ?: StyleResN
                )
            )
        } else {
            actionChannel.send(FolderViewModel.Effect.OpenWorkbenchById(createWorkbenchResult.id))
        }

        viewModel.updateState {
            copy(isScanningImages = false)
        }
    }
}
