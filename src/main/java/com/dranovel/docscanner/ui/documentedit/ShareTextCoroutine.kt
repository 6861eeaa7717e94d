package com.dranovel.docscanner.ui.documentedit

import com.dranovel.docscanner.ui.documentedit.DocumentEditViewModel.Effect
import errors.OcrDataNotFoundError
import errors.PageNotFoundError

/**
 * Shows the page's OCR text in a notice titled with the page title. A bad index or absent OCR data
 * emits an error instead.
 */
private suspend fun DocumentEditViewModel.shareText(pageIndex: Int) {
    val state = awaitState()
    val page =
        state.pages.getOrNull(pageIndex) ?: run {
            effectChannel.emit(Effect.Error(PageNotFoundError))
            return
        }

    val documentPageOcrData =
        getDocumentPageOcrDataUseCase.repository.getDocumentPageOcrData(page.id)() ?: run {
            effectChannel.emit(Effect.Error(OcrDataNotFoundError))
            return
        }

    effectChannel.emit(
        Effect.ShowTitledNotice(
            title = page.details.title,
            message = documentPageOcrData.ocrResult.toText(),
        ),
    )
}
