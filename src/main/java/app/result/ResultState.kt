/*
 * Mavericks state for the result screen: a loaded document result, a cached fallback and the
 * feedback flag.
 */
package app.result

import app.async2.AsyncEmpty
import app.async2.ValueSupplier
import com.airbnb.mvrx.MavericksState
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentRepository

data class ResultState(
    val cachedDocument: Document? = null,
    val documentResult: ValueSupplier<Document, DocumentRepository.Error> = AsyncEmpty,
    val feedbackFinished: Boolean = false,
) : MavericksState {
    /**
     * Uses the value that documentResult gives when it has one, otherwise cachedDocument; the
     * result may still be null.
     */
    val document: Document? get() = documentResult() ?: cachedDocument
}
