package com.dranovel.docscanner.ui.documentedit

import android.os.SystemClock
import app.async2.ResultErr as Err
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.ui.documentedit.DocumentEditViewModel.Effect
import app.util4.GenericError
import kotlinx.coroutines.delay

/**
 * Opens the crop workbench for the page. Each branch clears the opening flag exactly once, on
 * success after the wait and before emitting.
 */
internal suspend fun DocumentEditViewModel.openImageCrop(page: DocumentPage) {
    val t0 = SystemClock.elapsedRealtime()
    val result = createWorkbenchUseCase.createWorkbenchForEditPage(page.id)

    when (result) {
        !is Err -> {
            // Wait until at least 500 ms have passed since the request started
            val elapsed = maxOf(SystemClock.elapsedRealtime() - t0, 0L)
            // Example: creation took 120 ms, so this delays 380 ms more. Results at or past 500 ms
            // emit at once.
            if (elapsed < 500) delay(500 - elapsed)
            updateState { copy(isOpeningImageCrop = false) }
            val workbench = result()!!
            effectChannel.send(Effect.OpenWorkbench(workbench.id))
        }

        else -> {
            // Errors skip the minimum wait and are emitted before the loading count drops.
            effectChannel.send(Effect.Error(result.error ?: GenericError))
            updateState { copy(isOpeningImageCrop = false) }
        }
    }
}
