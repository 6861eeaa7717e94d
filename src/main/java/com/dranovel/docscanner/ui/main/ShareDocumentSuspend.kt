/*
 * Exports one document's chosen pages for sharing, either as JPG images or as a single PDF. Before
 * exporting, it hands the previous share files to the workbench's delete queue. A PDF result is
 * wrapped in a one-element list so both branches give a list of files. Then the exporting flag is
 * cleared, and effectChannel gets either a share effect with the matching MIME type or an error
 * effect.
 */
package com.dranovel.docscanner.ui.main

import com.dranovel.docscanner.ui.main.ShareViewModel.ShareEffect
import errors.GenericError
import app.async2.ResultErr
import app.async2.ResultOk

internal suspend fun ShareViewModel.shareDocumentSuspend(
  documentId: Long,
  pageIds: List<Long>,
  jpgFormat: Boolean,
) {
    val fileCache = shareFileCreator.workbench
    // Copy the list before clearing it, so the delete job still receives the old files.
    val filesToDelete = fileCache.files.toList()
    fileCache.files.clear()
    fileCache.deleteJobQueue.trySend(filesToDelete)

    val r = if (jpgFormat) {
        exportPagesAsJpgUseCase(shareFileCreator, documentId, pageIds)
    } else {
        val pdfResult = exportPagesAsPdfUseCase(shareFileCreator, documentId, pageIds)
        when (pdfResult) {
            is ResultOk -> ResultOk(listOf(pdfResult.value))
            is ResultErr -> ResultErr(pdfResult.error, pdfResult.value?.let { listOf(it) })
        }
    }

    when (r) {
        is ResultOk -> {
            setState { copy(isExporting = false) }
            effectChannel.send(
              ShareEffect.ShareFileWithNameEffect(
                r()!!,
                if (jpgFormat) "image/jpeg" else "application/pdf",
              ),
            )
        }

        is ResultErr -> {
            setState { copy(isExporting = false) }
            effectChannel.send(ShareEffect.ErrorEffect(r.error ?: GenericError))
        }
    }
}
