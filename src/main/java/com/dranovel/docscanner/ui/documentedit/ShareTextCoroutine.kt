/*
 * Shares a page's recognized text by showing a notice titled with the page title and holding the
 * joined OCR text. The page is looked up by index in the current state, then its OCR data through
 * the repository; if either is missing, an error is sent and nothing is shown.
 */
package com.dranovel.docscanner.ui.documentedit

import com.dranovel.docscanner.ui.documentedit.DocumentEditViewModel.Effect
import app.util4.NoTextFoundError as OcrDataNotFoundError
import app.util4.PageNotFound as PageNotFoundError

internal suspend fun DocumentEditViewModel.shareText(pageIndex: Int) {
    val state = currentState()
    val page =
        state.pages.getOrNull(pageIndex) ?: run {
            effectChannel.send(Effect.Error(PageNotFoundError))
            return
        }

    val documentPageOcrData =
        getDocumentPageOcrDataUseCase.repository.getPageOcrData(page.id)() ?: run {
            effectChannel.send(Effect.Error(OcrDataNotFoundError))
            return
        }

    effectChannel.send(
        Effect.ShowTitledNotice(
            title = page.property.title,
            message = documentPageOcrData.ocrData.joinedText(),
        ),
    )
}
