package app.document.usecase

import com.dranovel.docscanner.domain.document.DocumentRepository

class RenameDocumentUseCase(
    private val repository: DocumentRepository,
) {
    /**
     * Only NotFound keeps its meaning; every other repository error becomes Unknown.
     */
    suspend operator fun invoke(id: DocumentId, title: Name) =
        repository.renameDocument(id, title).mapError { error ->
            when (error) {
                DocumentRepository.Error.NotFound -> RenameDocumentError.NotFound
                else -> RenameDocumentError.Unknown
            }
        }
}
