package com.dranovel.docscanner.ui.documentedit

import android.os.SystemClock
import async.Err
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.ui.documentedit.DocumentEditViewModel.Effect
import errors.GenericError
import errors.ImageProcessingError
import kotlinx.coroutines.delay
import wb.w_2

/**
 * Creates a workbench and processes its first item. Every failure after creation discards the
 * workbench, so none is left behind.
 */
private suspend fun DocumentEditViewModel.openSignatureEditor(page: DocumentPage) {
    val t0 = SystemClock.elapsedRealtime()
    val workbenchResult = createWorkbenchUseCase(page.id)

    when (workbenchResult) {
        is Err -> {
            effectChannel.emit(Effect.Error(workbenchResult.error ?: GenericError))
            setState { copy(loadingJobs = loadingJobs.decrement()) }
        }

        else -> {
            val workbench = workbenchResult()!!
            // Only the first item is used. A workbench with no items is treated as a generic
            // error.
            val item = workbench.items.firstOrNull()

            if (item == null) {
                deleteWorkbenchUseCase.discard(workbench.id)
                effectChannel.emit(Effect.Error(GenericError))
                setState { copy(loadingJobs = loadingJobs.decrement()) }
                return@openSignatureEditor
            }

            // A processing failure is reported as ImageProcessingError, not the use case's own
            // error.
            val prepareResult = workbenchItemImageUseCase.processItem(item, filters = w_2.b)

            when (prepareResult) {
                is Err -> {
                    deleteWorkbenchUseCase.discard(workbench.id)
                    effectChannel.emit(Effect.Error(ImageProcessingError))
                    setState { copy(loadingJobs = loadingJobs.decrement()) }
                }

                else -> {
                    // Wait until at least 500 ms have passed since the request started
                    val elapsed = maxOf(SystemClock.elapsedRealtime() - t0, 0L)
                    if (elapsed < 500) delay(500 - elapsed)
                    // Sets loadingJobs to 0 instead of decrementing, which also clears any other
                    // loading jobs still counted.
                    setState { copy(loadingJobs = 0) }

                    effectChannel.emit(Effect.WorkbenchItemSelected(workbench.id, item.id))
                }
            }
        }
    }
}
