package com.dranovel.docscanner.ui.folder

import android.net.Uri
import app.async2.ResultErr
import app.util4.StyleResN
import com.airbnb.mvrx.Uninitialized
import kotlinx.coroutines.delay

class ScanAndOpenWorkbench(
    private val viewModel: FolderViewModel,
    private val uris: List<Uri>
) {
    suspend operator fun invoke() {
        val actionChannel = viewModel.actionChannel
        val bucketId = viewModel.folderId

        // The '!!' throws if creation yields no value, before any page is scanned.
        val createWorkbenchResult = viewModel.createWorkbenchUseCase(bucketId).value!!

        val onPageProgress: suspend (Double) -> Unit = { progress ->
            viewModel.setState { copy(scanProgress = progress) }
        }
        val scanResult = viewModel.addItemsToWorkbenchUseCase(
            createWorkbenchResult,
            uris,
            onPageProgress
        )

        delay(100L)

        // On failure the new workbench is deleted, and a null error falls back to
        // StyleResN.INSTANCE.
        if (scanResult is ResultErr) {
            val id = createWorkbenchResult.id
            viewModel.deleteWorkbenchUseCase(id)
            actionChannel.send(
                FolderViewModel.Effect.OpenWorkbench(
                    scanResult.error ?: StyleResN.INSTANCE
                )
            )
        } else {
            actionChannel.send(FolderViewModel.Effect.OpenWorkbenchById(createWorkbenchResult.id))
        }

        // This runs after either outcome but is skipped if an earlier step throws.
        viewModel.setState {
            copy(sharedUris = Uninitialized)
        }
    }
}
