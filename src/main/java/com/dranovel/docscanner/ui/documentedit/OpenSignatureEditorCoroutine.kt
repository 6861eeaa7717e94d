/*
 * Opens the signature editor for a page by creating a workbench from it, taking its first item and
 * preparing that item's image before emitting WorkbenchItemSelected. Any failure after the
 * workbench exists discards it before reporting, so no unused workbench is left behind. Every path
 * clears isOpeningSignatureEditor exactly once: error paths send the error first, while success
 * clears the flag after the minimum wait and then emits.
 */
package com.dranovel.docscanner.ui.documentedit

import android.os.SystemClock
import app.async2.ResultErr as Err
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.ui.documentedit.DocumentEditViewModel.Effect
import app.util4.GenericError
import app.util4.ImageFailure as ImageProcessingError
import kotlinx.coroutines.delay

internal suspend fun DocumentEditViewModel.openSignatureEditor(page: DocumentPage) {
    val t0 = SystemClock.elapsedRealtime()
    val workbenchResult = createWorkbenchUseCase.createWorkbenchForEditPage(page.id)

    when (workbenchResult) {
        is Err -> {
            effectChannel.send(Effect.Error(workbenchResult.error ?: GenericError))
            updateState { copy(isOpeningSignatureEditor = false) }
        }

        else -> {
            val workbench = workbenchResult()!!
            val item = workbench.items.firstOrNull()

            // A workbench with no items cannot be edited, so it is discarded and a generic error
            // is reported.
            if (item == null) {
                deleteWorkbenchUseCase.discard(workbench.id)
                effectChannel.send(Effect.Error(GenericError))
                updateState { copy(isOpeningSignatureEditor = false) }
                return@openSignatureEditor
            }

            // Image preparation must succeed before the editor opens; on failure
            // ImageProcessingError is sent instead of the underlying error.
            val prepareResult = workbenchItemImageUseCase.processItem(item)

            when (prepareResult) {
                is Err -> {
                    deleteWorkbenchUseCase.discard(workbench.id)
                    effectChannel.send(Effect.Error(ImageProcessingError))
                    updateState { copy(isOpeningSignatureEditor = false) }
                }

                else -> {
                    // Wait until at least 500 ms have passed since the request started
                    val elapsed = maxOf(SystemClock.elapsedRealtime() - t0, 0L)
                    // For example, 320 ms spent on setup delays 180 ms more, while 700 ms adds no
                    // delay.
                    if (elapsed < 500) delay(500 - elapsed)
                    updateState { copy(isOpeningSignatureEditor = false) }

                    effectChannel.send(Effect.WorkbenchItemSelected(workbench.id, item.id))
                }
            }
        }
    }
}
