/*
 * Inserts a new document into a folder, built from the given property, with a title not yet used
 * in that folder. It returns the document carrying its database id, and any exception is logged
 * and returned as UnknownError.
 */
package app.data.repository

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.data.entity.DocumentEntity
import app.image.Rotation
import org.threeten.bp.Instant
import com.dranovel.docscanner.data.document.DocumentImpl
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentRepository

internal suspend fun createPendingDocumentCoroutine(
    repository: DocumentRepositoryImpl,
    folderId: Long?,
    property: Document.Property,
    createdAt: Instant?,
    updatedAt: Instant?,
): Outcome<Document, DocumentRepository.Error> {
    try {
        // A null folderId skips this check, and a folder that is not found gives IllegalState.
        if (folderId != null) {
            repository.folderDao.findFolder(folderId)
                ?: return ResultErr(DocumentRepository.Error.IllegalState)
        }
        // Null means no free title was found, which maps to DuplicatedEntity.
        val uniqueName = DocumentRepositoryImpl.findUniqueName(repository, folderId, property.title)
            ?: return ResultErr(DocumentRepository.Error.DuplicatedEntity)
        val property = property.copy(title = uniqueName)
        // Timestamps left null default to now; the two are read separately, so they may differ
        // slightly.
        val documentCreatedAt = createdAt ?: Instant.now()
        val documentUpdatedAt = updatedAt ?: Instant.now()
        DocumentImpl(0, folderId, property, 0, "", Rotation.R0, 0, documentCreatedAt, documentUpdatedAt)
        // The entity is inserted with id 0, and the returned document copies in the id the DAO
        // reports.
        val entity = DocumentEntity(0, folderId, true, property.title, property.pageWidth_mm, property.pageHeight_mm, property.pageOrientation, 0, "", Rotation.R0, 0, documentCreatedAt, documentUpdatedAt)
        val newId = repository.dao.insertDocument(entity)
        val insertedDocument = entity.toDocument().copy(id = newId)
        return ResultOk(insertedDocument)
    } catch (e: Throwable) {
        repository.logger.d(e, "Failed to create a pending document")
        return ResultErr(DocumentRepository.Error.UnknownError)
    }
}
