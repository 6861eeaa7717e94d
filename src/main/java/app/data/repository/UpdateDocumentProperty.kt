/*
 * Applies a caller-supplied transform to one document's property set, writes the result back as a
 * DocumentEntity and announces the change. The stored row is read and mapped to a Document, copied
 * with the new property and a fresh updatedAt, then flattened again. After a successful write the
 * repository's lastUpdateTime is bumped and a before/after DocumentChange is emitted on
 * _changedDocuments.
 */
package app.data.repository

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.data.entity.DocumentEntity
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentRepository

internal class UpdateDocumentProperty(
    private val repository: DocumentRepositoryImpl,
    private val documentId: Long,
    private val transform: (Document.Property) -> Document.Property
) {
    suspend operator fun invoke(): Outcome<Unit, DocumentRepository.Error> {
        // The lookup and the transform run outside the try, so exceptions there are not turned
        // into an error Outcome.
        val documentEntity = repository.dao.findDocument(documentId)
        if (documentEntity == null)
            return ResultErr(DocumentRepository.Error.NotFound)

        val document = documentEntity.toDocument()

        val newProperty = transform(document.property)

        val newDocument =
            document.copy(
                property = newProperty,
                updatedAt = org.threeten.bp.Instant.now()
            )

        // pending comes from the stored row, not from the Document, so this update leaves that
        // column as it was.
        val newEntity = DocumentEntity(
            id = newDocument.id,
            parentFolderId = newDocument.parentFolderId,
            pending = documentEntity.pending,
            title = newDocument.property.title,
            pageWidth_mm = newDocument.property.pageWidth_mm,
            pageHeight_mm = newDocument.property.pageHeight_mm,
            pageOrientation = newDocument.property.pageOrientation,
            pageCount = newDocument.pageCount,
            thumbnailImageId = newDocument.thumbnailImageId,
            thumbnailRotation = newDocument.thumbnailRotation,
            thumbnailVersion = newDocument.thumbnailVersion,
            createdAt = newDocument.createdAt,
            updatedAt = newDocument.updatedAt
        )

        return try {
            // The DAO returns a count of affected rows. Zero means nothing was written and maps to
            // UnknownError, while an exception maps to UpdateError.
            val changed = repository.dao.updateDocument(newEntity) > 0

            if (changed) {
                repository.lastUpdateTime = org.threeten.bp.Instant.now()
                repository._changedDocuments.tryEmit(
                    DocumentRepository.DocumentChange(
                        document,
                        newEntity.toDocument()
                    )
                )
                ResultOk(Unit)
            } else {
                ResultErr(DocumentRepository.Error.UnknownError)
            }
        } catch (e: Throwable) {
            ResultErr(DocumentRepository.Error.UpdateError)
        }
    }
}
