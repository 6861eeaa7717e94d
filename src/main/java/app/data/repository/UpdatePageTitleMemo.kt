/*
 * Sets the title and memo of one page after trimming and length-capping them, and skips the write
 * when nothing would change. Like the other page updates, it reads the page and its document
 * first. It emits a before/after DocumentChange once updatePage returns the document entity.
 */
package app.data.repository

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import com.dranovel.docscanner.domain.document.DocumentRepository

internal class UpdatePageTitleMemo(
    private val repository: DocumentRepositoryImpl,
    private val pageId: Long,
    private val title: String,
    private val memo: String,
) {
    suspend operator fun invoke(): Outcome<Unit, DocumentRepository.Error> {
        val documentPageEntity = repository.dao.findPage(pageId)
        if (documentPageEntity == null)
            return ResultErr(DocumentRepository.Error.NotFound)

        val documentEntity = repository.dao.findDocument(documentPageEntity.documentId)
        if (documentEntity == null)
            return ResultErr(DocumentRepository.Error.NotFound)

        // Whitespace is trimmed before the cap, so "  Receipt  " becomes "Receipt". A 60-character
        // title keeps its first 50 characters, and a memo keeps at most 1000.
        val trimTitle = title.trim().take(50)
        val trimMemo = memo.trim().take(1000)

        // The comparison uses the cleaned values, so input that differs only in surrounding spaces
        // returns ResultOk without a write or an event.
        if (documentPageEntity.title == trimTitle && documentPageEntity.memo == trimMemo) {
            return ResultOk(Unit)
        }

        val newEntity =
            documentPageEntity.copy(title = trimTitle, memo = trimMemo)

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
