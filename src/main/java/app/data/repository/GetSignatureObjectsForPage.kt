/*
 * Reads the signature set stored for a page and returns its signatures. A page with no set yields
 * success with null, and any throwable from the lookup becomes UnknownError.
 */
package app.data.repository
import com.dranovel.docscanner.domain.document.SignatureObject

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import com.dranovel.docscanner.domain.document.DocumentRepository

class GetSignatureObjectsForPage(
  private val repository: DocumentRepositoryImpl,
  private val pageId: Long
) {

  suspend operator fun invoke(): Outcome<List<SignatureObject>?, DocumentRepository.Error> =
    try {
      ResultOk(repository.dao.findSignatureSet(pageId)?.signatures)
    } catch (e: Throwable) {
      ResultErr(DocumentRepository.Error.UnknownError)
    }
}
