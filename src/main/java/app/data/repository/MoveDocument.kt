/*
 * Moves a document to another folder, or to a null target, inside one try block. It reads the
 * document and keeps it in place when the folder is unchanged. Otherwise it picks a title that is
 * unique in the target, writes the updated row and emits a change holding the old and new
 * document. Any throwable is logged and reported as UpdateError.
 */
package app.data.repository

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import com.dranovel.docscanner.domain.document.DocumentRepository

class MoveDocument(
  private val repository: DocumentRepositoryImpl,
  private val documentId: Long,
  private val targetFolderId: Long?
) {

  suspend operator fun invoke(): Outcome<Unit, DocumentRepository.Error> =
    try {
      val docEntity =
        repository.dao.findDocument(documentId)
          ?: return ResultErr(DocumentRepository.Error.NotFound)

      // Nothing changes in the folder it is in. Else the title may be altered to stay unique in
      // the target folder; null yields DuplicatedEntity.
      val newName =
        if (docEntity.parentFolderId == targetFolderId) return ResultOk(Unit) else
        DocumentRepositoryImpl.findUniqueName(repository, targetFolderId, docEntity.title)
          ?: return ResultErr(DocumentRepository.Error.DuplicatedEntity)

      val now = org.threeten.bp.Instant.now()

      val newDocEntity =
        docEntity.copy(parentFolderId = targetFolderId, title = newName, updatedAt = now)
      // A row count of zero means nothing was written. In that case no change event is sent and
      // the result is UnknownError.
      val rowsAffected = repository.dao.updateDocument(newDocEntity)
      if (rowsAffected > 0) {
        repository._changedDocuments.tryEmit(
          DocumentRepository.DocumentChange(
            oldDocument = docEntity.toDocument(),
            newDocument = newDocEntity.toDocument()
          )
        )
        ResultOk(Unit)
      } else {
        ResultErr(DocumentRepository.Error.UnknownError)
      }
    } catch (e: Throwable) {
      repository.logger.e(e, "Failed to move document: $documentId > $targetFolderId")
      ResultErr(DocumentRepository.Error.UpdateError)
    }
}
