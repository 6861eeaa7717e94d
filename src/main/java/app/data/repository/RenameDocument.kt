/*
 * Renames a document in place and returns success at once when the title is the same. It refuses a
 * name already counted in the same parent folder. Otherwise it hands the write to the repository's
 * updateTitle and returns that result.
 */
package app.data.repository

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import com.dranovel.docscanner.domain.document.DocumentRepository

class RenameDocument(
  private val repository: DocumentRepositoryImpl,
  private val documentId: Long,
  private val newName: String
) {
  suspend operator fun invoke(): Outcome<Unit, DocumentRepository.Error> {
    // get old document
    val docEntity =
      repository.dao.findDocument(documentId)
        ?: return ResultErr(DocumentRepository.Error.NotFound)

    // This is an exact string comparison, so a change only in letter case goes on to the duplicate
    // check.
    if (docEntity.title == newName) {
      return ResultOk(Unit)
    }

    // check for duplicate entity
    if (repository.dao.countDocumentsByName(newName, docEntity.parentFolderId) > 0) {
      return ResultErr(DocumentRepository.Error.DuplicatedEntity)
    }

    return repository.updateTitle(documentId, newName)
  }
}
