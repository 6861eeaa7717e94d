package app.data.repository

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import com.dranovel.docscanner.domain.document.DocumentRepository

class GetSignatureObjectsForPage(
  private val repository: DocumentRepositoryImpl,
  private val pageId: Long
) {

  suspend operator fun invoke(): Outcome<List<SignatureObject>?> =
    try {
      // A null result means the page has no signature set; any thrown error becomes UnknownError.
      ResultOk(repository.dao.findSignatureSet(pageId)?.signatures)
    } catch (e: Throwable) {
      ResultErr(DocumentRepository.ErrorCode.UnknownError)
    }
}
