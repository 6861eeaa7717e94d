/*
 * Stores new OCR data for a single page and reports the resulting document change. The page is
 * looked up first to find its owning document, whose stored entity becomes the "before" side of
 * the DocumentChange. The result of the DAO's updateOcrData supplies the "after" side.
 */
package app.data.repository

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.ocr.OcrData

internal class UpdatePageOcrData(
    private val repository: DocumentRepositoryImpl,
    private val pageId: Long,
    private val ocrData: OcrData
) {
    suspend operator fun invoke(): Outcome<Unit, DocumentRepository.Error> {
        val documentPageEntity = repository.dao.findPage(pageId)
        if (documentPageEntity == null)
            return ResultErr(DocumentRepository.Error.NotFound)

        val documentEntity = repository.dao.findDocument(documentPageEntity.documentId)
        if (documentEntity == null)
            return ResultErr(DocumentRepository.Error.NotFound)

        // A thrown exception is folded into null, so a failed write and a null result from the DAO
        // both end in UnknownError.
        val newEntity = try {
            repository.dao.updateOcrData(pageId, ocrData)
        } catch (e: Throwable) {
            null
        }

        return if (newEntity != null) {
            repository.lastUpdateTime = org.threeten.bp.Instant.now()
            repository._changedDocuments.tryEmit(
                DocumentRepository.DocumentChange(
                    documentEntity.toDocument(),
                    newEntity.toDocument()
                )
            )
            ResultOk(Unit)
        } else {
            ResultErr(DocumentRepository.Error.UnknownError)
        }
    }
}
