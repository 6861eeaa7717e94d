package app.ui.state

import app.async2.AsyncEmpty
import app.async2.ValueSupplier
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentRepository

/**
 * Both results start as AsyncEmpty.EMPTY until an outcome is copied in.
 */
data class DocumentMenuDialogState(
    val documentResult: ValueSupplier<Document, DocumentRepository.LoadError> = AsyncEmpty.EMPTY,
    val pageIdsResult: ValueSupplier<List<Long>, DocumentRepository.LoadError> = AsyncEmpty.EMPTY
) : J2.G_2
