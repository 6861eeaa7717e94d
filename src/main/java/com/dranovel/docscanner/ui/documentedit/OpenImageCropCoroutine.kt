package com.dranovel.docscanner.ui.documentedit

import android.os.SystemClock
import async.Err
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.ui.documentedit.DocumentEditViewModel.Effect
import errors.GenericError
import kotlinx.coroutines.delay

/**
 * Opens the crop workbench for the page. Each branch decrements loadingJobs exactly once, on
 * success after the wait and before emitting.
 */
private suspend fun DocumentEditViewModel.openImageCrop(page: DocumentPage) {
    val t0 = SystemClock.elapsedRealtime()
    val result = createWorkbenchUseCase(page.id)

    when (result) {
        !is Err -> {
            // Wait until at least 500 ms have passed since the request started
            val elapsed = maxOf(SystemClock.elapsedRealtime() - t0, 0L)
            // Example: creation took 120 ms, so this delays 380 ms more. Results at or past 500 ms
            // emit at once.
            if (elapsed < 500) delay(500 - elapsed)
            setState { copy(loadingJobs = loadingJobs.decrement()) }
            val workbench = result()!!
            effectChannel.emit(Effect.OpenWorkbench(workbench.id))
        }

        else -> {
            // Errors skip the minimum wait and are emitted before the loading count drops.
            effectChannel.emit(Effect.Error(result.error ?: GenericError))
            setState { copy(loadingJobs = loadingJobs.decrement()) }
        }
    }
}
