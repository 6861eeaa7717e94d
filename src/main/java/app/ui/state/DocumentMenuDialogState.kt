package app.ui.state

import app.async2.AsyncEmpty
import app.async2.ValueSupplier
import com.airbnb.mvrx.MavericksState
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentRepository

/**
 * Both results start as AsyncEmpty until an outcome is copied in.
 */
data class DocumentMenuDialogState(
    val documentResult: ValueSupplier<Document, DocumentRepository.Error> = AsyncEmpty,
    val pageIdsResult: ValueSupplier<List<Long>, DocumentRepository.Error> = AsyncEmpty
) : MavericksState {
    /** The loaded document, or null until it has loaded; the menu header shows it. */
    val document: Document?
        get() = documentResult()
}
