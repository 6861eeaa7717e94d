/*
 * Replaces the whole Property of one page and publishes the before/after state of its document.
 * The page row is mapped to a DocumentPage, copied with the new property, and flattened back into
 * a DocumentPageEntity. updatePage then returns the document entity that supplies the "after" side
 * of the emitted DocumentChange.
 */
package app.data.repository

import app.async2.ResultErr
import app.async2.ResultOk
import app.data.entity.DocumentPageEntity
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.domain.document.DocumentRepository

internal class UpdatePageProperty(
    private val repository: DocumentRepositoryImpl,
    private val pageId: Long,
    private val property: DocumentPage.Property
) {
    suspend operator fun invoke(): app.async2.Outcome<Unit, DocumentRepository.Error> {
        val documentPageEntity = repository.dao.findPage(pageId)
        if (documentPageEntity == null)
            return ResultErr(DocumentRepository.Error.NotFound)

        // The owning document is read before the write because its entity is the "before" value of
        // the change event. A page whose document row is missing returns NotFound without writing.
        val documentEntity = repository.dao.findDocument(documentPageEntity.documentId)
        if (documentEntity == null)
            return ResultErr(DocumentRepository.Error.NotFound)

        val page = documentPageEntity.toDocumentPage()

        val newPage = page.copy(
            property = property
        )

        // Only property fields change: id, documentId, order, hasOcrData and both timestamps are
        // carried over from the stored page. The nested postProcessingAttr is spread into the flat
        // filter, brightness, contrast and sharpness columns.
        val newEntity = DocumentPageEntity(
            id = newPage.id,
            documentId = newPage.documentId,
            order = newPage.order,
            title = newPage.property.title,
            memo = newPage.property.memo,
            cropPoints = newPage.property.cropPoints,
            autoCropPoints = newPage.property.autoCropPoints,
            rotation = newPage.property.rotation,
            imageFilterType = newPage.property.postProcessingAttr.imageFilterType,
            brightness = newPage.property.postProcessingAttr.brightness,
            contrast = newPage.property.postProcessingAttr.contrast,
            sharpness = newPage.property.postProcessingAttr.sharpness,
            originalImageId = newPage.property.originalImageId,
            finalImageId = newPage.property.finalImageId,
            hasOcrData = newPage.hasOcrData,
            createdAt = newPage.createdAt,
            updatedAt = newPage.updatedAt
        )

        // Exceptions from updatePage are folded into null, which gives UnknownError.
        val newDocumentEntity = try {
            repository.dao.updatePage(newEntity)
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
