/*
 * Exports several documents through exportPagesAndResetCache and clears the exporting flag
 * whichever way that ends. It then sends either a share effect with the JPEG or PDF MIME type or
 * an error effect, which falls back to GenericError when no error is given.
 */
package com.dranovel.docscanner.ui.main

import com.dranovel.docscanner.ui.main.ShareViewModel.ShareEffect
import errors.GenericError
import app.async2.ResultErr
import app.async2.ResultOk

internal suspend fun ShareViewModel.shareDocumentsSuspend(documentIds: List<Long>, jpgFormat: Boolean) {
    val files = exportPagesAndResetCache(documentIds, jpgFormat)
    setState { copy(isExporting = false) }
    when (files) {
        is ResultOk -> {
            effectChannel.send(
              ShareEffect.ShareFileWithNameEffect(
                files()!!,
                if (jpgFormat) "image/jpeg" else "application/pdf",
              ),
            )
        }

        is ResultErr -> {
            effectChannel.send(ShareEffect.ErrorEffect(files.error ?: GenericError))
        }
    }
}
