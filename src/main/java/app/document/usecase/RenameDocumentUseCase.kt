/*
 * Renames a document through the repository and maps repository errors to RenameDocumentError,
 * where only NotFound keeps its specific meaning.
 */
package app.document.usecase

import app.async2.mapError
import com.dranovel.docscanner.domain.document.DocumentRepository

class RenameDocumentUseCase(
    private val repository: DocumentRepository,
) {
    suspend operator fun invoke(id: Long, title: String) =
        repository.renameDocument(id, title).mapError { error ->
            when (error) {
                // Every other repository error becomes Unknown.
                DocumentRepository.Error.NotFound -> RenameDocumentError.NotFound
                else -> RenameDocumentError.Unknown
            }
        }
}

/** Why a document could not be renamed. */
enum class RenameDocumentError {
    NotFound,
    Unknown,
}
