/*
 * Declares a class that only holds a DocumentRepository in a read-only property.
 */
package app.document.usecase

import com.dranovel.docscanner.domain.document.DocumentRepository

class DocumentRepositoryWrapper(
  val repository: DocumentRepository
)
