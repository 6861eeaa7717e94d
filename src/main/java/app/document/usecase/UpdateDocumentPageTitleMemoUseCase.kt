/*
 * Updates a page's title and memo through the repository, mapping a NotFound error to LoadFailure
 * and any other error to WriteFailure.
 */
package app.document.usecase

import com.dranovel.docscanner.domain.document.DocumentRepository
import app.async2.mapError
import app.util4.LoadFailure
import app.util4.WriteFailure

class UpdateDocumentPageTitleMemoUseCase(private val repository: DocumentRepository) {
    suspend operator fun invoke(pageId: Long, title: String, memo: String) =
        repository.updatePageTitleMemo(pageId, title, memo).mapError { error ->
            when (error) {
                DocumentRepository.Error.NotFound -> LoadFailure
                else -> WriteFailure
            }
        }
}
