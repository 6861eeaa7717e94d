package app.document.usecase

import com.dranovel.docscanner.domain.document.DocumentRepository
import extensions.mapError
import failure.LoadFailure
import failure.WriteFailure

class UpdateDocumentPageTitleMemoUseCase(private val repository: DocumentRepository) {
    suspend operator fun invoke(pageId: Long, title: String, memo: String) =
        repository.updatePageTitleMemo(pageId, title, memo).mapError { error ->
            when (error) {
                DocumentRepository.ErrorType.NotFound -> LoadFailure
                else -> WriteFailure
            }
        }
}
