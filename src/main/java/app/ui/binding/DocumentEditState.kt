/*
 * Holds the document editor's screen state: the document and its pages as async results, the
 * selected page index, mode and progress flags, and the ids of pages being processed.
 */
package app.ui.binding

import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.domain.document.DocumentRepository
import app.async2.AsyncEmpty
import app.async2.AsyncOk
import app.async2.ValueSupplier
import com.airbnb.mvrx.MavericksState

data class DocumentEditState(
    val isTextMode: Boolean = false,
    val documentResult: ValueSupplier<Document, DocumentRepository.Error> = AsyncEmpty,
    val currentPageIndex: Int = -1,
    val pagesResult: ValueSupplier<List<DocumentPage>, DocumentRepository.Error> = AsyncEmpty,
    val isOpeningImageCrop: Boolean = false,
    val isOpeningImageEditor: Boolean = false,
    val isOpeningSignatureEditor: Boolean = false,
    val isOcrOverlayEnabled: Boolean = false,
    val processingPageIds: Set<Long> = emptySet(),
) : MavericksState {
    /**
     * True only when both results are AsyncOk; any other result in either one keeps it false.
     */
    val isReady: Boolean
        get() = documentResult is AsyncOk<*, *> && pagesResult is AsyncOk<*, *>
    /**
     * Falls back to an empty list while pagesResult holds no value, so readers can use pages
     * without null checks.
     */
    val pages: List<DocumentPage>
        get() = pagesResult() ?: emptyList()
}
