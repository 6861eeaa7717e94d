package usecase

import com.dranovel.docscanner.domain.document.DocumentRepository

/**
 * Gives the screens that show a single page (the tab host's text extraction, the page menu)
 * the repository they read that page from.
 */
class GetDocumentPageUseCase(
    val repository: DocumentRepository,
)
