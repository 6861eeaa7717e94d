/*
 * Applies a new page order to one document through the DAO's reorderPages and emits the document's
 * before and after state. The Map<Long, Int> is passed to the DAO unchanged. The stored document
 * read beforehand is the "before" side, and the entity returned by reorderPages is the "after"
 * side.
 */
package app.data.repository

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import com.dranovel.docscanner.domain.document.DocumentRepository

internal class UpdatePagesOrder(
    private val repository: DocumentRepositoryImpl,
    private val documentId: Long,
    private val pageOrder: Map<Long, Int>
) {
    suspend operator fun invoke(): Outcome<Unit, DocumentRepository.Error> {
        val documentEntity = repository.dao.findDocument(documentId)
            ?: return ResultErr(DocumentRepository.Error.NotFound)

        // An exception and a null result from reorderPages both map to UnknownError.
        val newDocumentEntity = try {
            repository.dao.reorderPages(documentId, pageOrder)
        } catch (e: Throwable) {
            null
        }

        return if (newDocumentEntity != null) {
            repository.lastUpdateTime = org.threeten.bp.Instant.now()
            repository._changedDocuments.tryEmit(
                DocumentRepository.DocumentChange(
                    documentEntity.toDocument(),
                    newDocumentEntity.toDocument()
                )
            )
            ResultOk(Unit)
        } else {
            ResultErr(DocumentRepository.Error.UnknownError)
        }
    }
}
