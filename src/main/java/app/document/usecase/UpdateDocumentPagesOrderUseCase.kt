package app.document.usecase

import app.async2.Outcome
import com.dranovel.docscanner.domain.document.DocumentRepository

/** Saves a new page order of a document: page id -> position. */
class UpdateDocumentPagesOrderUseCase(private val repository: DocumentRepository) {
    suspend fun updatePagesOrder(documentId: Long, pageOrders: Map<Long, Int>): Outcome<Unit, DocumentRepository.Error> =
        repository.updatePagesOrder(documentId, pageOrders)
}
