/*
 * Wraps a DocumentRepository in a holder that exposes it as a public property.
 */
package app.document.usecase

import com.dranovel.docscanner.domain.document.DocumentRepository

class DocumentRepositoryHolder constructor(
    val repository: DocumentRepository,
)
