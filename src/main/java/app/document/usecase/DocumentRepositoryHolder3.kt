/*
 * Gives extension functions such as asFlow access to a DocumentRepository.
 */
package app.document.usecase

import com.dranovel.docscanner.domain.document.DocumentRepository

class DocumentRepositoryHolder3(val repository: DocumentRepository)
