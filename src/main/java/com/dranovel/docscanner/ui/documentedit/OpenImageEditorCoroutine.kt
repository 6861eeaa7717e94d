package com.dranovel.docscanner.ui.documentedit

import android.os.SystemClock
import app.async2.ResultErr as Err
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.ui.documentedit.DocumentEditViewModel.Effect
import app.util4.GenericError
import kotlinx.coroutines.delay

/**
 * Same flow as openImageCrop, but success emits OpenImageEditor instead of OpenWorkbench. Each
 * branch clears the opening flag exactly once.
 */
internal suspend fun DocumentEditViewModel.openImageEditor(page: DocumentPage) {
    val t0 = SystemClock.elapsedRealtime()
    val result = createWorkbenchUseCase.createWorkbenchForEditPage(page.id)

    when (result) {
        !is Err -> {
            // Wait until at least 500 ms have passed since the request started
            val elapsed = maxOf(SystemClock.elapsedRealtime() - t0, 0L)
            // Example: creation took 120 ms, so this delays 380 ms more.
            if (elapsed < 500) delay(500 - elapsed)
            updateState { copy(isOpeningImageEditor = false) }

            val workbench = result()!!
            effectChannel.send(Effect.OpenImageEditor(workbench.id))
        }

        else -> {
            effectChannel.send(Effect.Error(result.error ?: GenericError))
            updateState { copy(isOpeningImageEditor = false) }
        }
    }
}
