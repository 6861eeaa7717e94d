/*
 * Saves a list of signature objects for one page and publishes the document's state before and
 * after. The document is read once before saveSignatures and once after it, and those two reads
 * form the emitted DocumentChange.
 */
package app.data.repository

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.document.SignatureObject

internal class UpdateSignatureObjectsForPage(
    private val repository: DocumentRepositoryImpl,
    private val pageId: Long,
    private val signatureObjects: List<SignatureObject>,
) {
    suspend operator fun invoke(): Outcome<Unit, DocumentRepository.Error> {
        // Unlike the other page updates, the lookups sit inside the try, so any exception,
        // including one from findPage or findDocument, becomes UpdateError. The elvis returns
        // still exit the whole function with NotFound.
        return try {
            val documentPageEntity = repository.dao.findPage(pageId)
                ?: return ResultErr(DocumentRepository.Error.NotFound)
            val documentEntity =
                repository.dao.findDocument(documentPageEntity.documentId)
                    ?: return ResultErr(DocumentRepository.Error.NotFound)
            repository.dao.saveSignatures(signatureObjects, documentPageEntity.documentId, pageId)
            val newDocumentEntity =
                repository.dao.findDocument(documentPageEntity.documentId)
                    ?: return ResultErr(DocumentRepository.Error.NotFound)
            repository.lastUpdateTime = org.threeten.bp.Instant.now()
            repository._changedDocuments.tryEmit(
                DocumentRepository.DocumentChange(
                    documentEntity.toDocument(),
                    newDocumentEntity.toDocument()
                )
            )
            ResultOk(Unit)
        } catch (ex: Throwable) {
            ResultErr(DocumentRepository.Error.UpdateError)
        }
    }
}
