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

  suspend operator fun invoke(): Outcome<Unit> =
    try {
      val docEntity =
        repository.dao.findDocument(documentId)
          ?: return ResultErr(DocumentRepository.ErrorCode.NotFound)

      // The title may be altered to stay unique in the target folder; null yields
      // DuplicatedEntity.
      val newName =
        repository.findUniqueName(targetFolderId, docEntity.title)
          ?: return ResultErr(DocumentRepository.ErrorCode.DuplicatedEntity)

      val now = cd.d_2.n()

      val newDocEntity =
        docEntity.copy(parentFolderId = targetFolderId, title = newName, updatedAt = now)
      val rowsAffected = repository.dao.updateDocument(newDocEntity)
      // A change event is sent only if a row was actually updated.
      if (rowsAffected > 0) {
        repository.documentsChanges.tryEmit(
          DocumentRepository.DocumentChange(
            oldValue = docEntity.toDocument(),
            newValue = newDocEntity.toDocument()
          )
        )
        ResultOk(Unit)
      } else {
        ResultErr(DocumentRepository.ErrorCode.UnknownError)
      }
    } catch (e: Throwable) {
      // Thrown errors are logged and reported as UpdateError, unlike the UnknownError for zero
      // updated rows.
      repository.logger.error(e, "Failed to move document: $documentId > $targetFolderId")
      ResultErr(DocumentRepository.ErrorCode.UpdateError)
    }
}
