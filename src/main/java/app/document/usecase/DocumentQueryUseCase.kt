/*
 * Wraps a DocumentRepository and exposes it for callers to query.
 */
package app.document.usecase

import com.dranovel.docscanner.domain.document.DocumentRepository

class DocumentQueryUseCase(val repository: DocumentRepository)
