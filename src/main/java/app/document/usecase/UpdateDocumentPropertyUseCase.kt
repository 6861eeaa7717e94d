/*
 * Applies a caller-supplied transformation to a document's property through the repository and
 * reports only success or failure.
 */
package app.document.usecase

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.util4.ResourceId
import app.util4.UpdateFailure
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentRepository

class UpdateDocumentPropertyUseCase constructor(
    private val repository: DocumentRepository,
) {
    suspend operator fun invoke(
        documentId: Long,
        action: (Document.Property) -> Document.Property,
    ): Outcome<Unit, ResourceId> {
        // Apply the action to the document property
        val res = repository.updateDocumentProperty(documentId, action)
        // Any repository error becomes UpdateFailure, and a success value is dropped in favour of
        // Unit.
        return if (res is ResultErr) {
            ResultErr(UpdateFailure)
        } else {
            ResultOk(Unit)
        }
    }
}
