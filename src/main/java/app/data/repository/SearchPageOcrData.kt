/*
 * Runs a text query through the repository's DAO and turns each matching row into a
 * DocumentPageOcrDataImpl, copying every column field by field. The list is returned in an
 * Outcome.
 */
package app.data.repository
import com.dranovel.docscanner.domain.document.DocumentPageOcrData

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import com.dranovel.docscanner.data.document.DocumentPageOcrDataImpl
import com.dranovel.docscanner.domain.document.DocumentRepository

internal class SearchPageOcrData(private val repository: DocumentRepositoryImpl, private val query: String) {
    suspend operator fun invoke(): Outcome<List<DocumentPageOcrData>, DocumentRepository.Error> {
        // Exceptions from the DAO are not caught here and reach the caller.
        val entities = repository.dao.searchDocuments(query)
        return run {
            val documentPageOcrData = entities.map {
                DocumentPageOcrDataImpl(
                    id = it.id,
                    documentId = it.documentId,
                    pageId = it.pageId,
                    ocrData = it.ocrData,
                    searchText = it.searchText,
                    createdAt = it.createdAt,
                    updatedAt = it.updatedAt,
                )
            }
            // A query that matches nothing yields ResultErr(NotFound), so callers never get
            // ResultOk with an empty list.
            if (documentPageOcrData.isNotEmpty()) {
                ResultOk(documentPageOcrData)
            } else {
                ResultErr(DocumentRepository.Error.NotFound)
            }
        }
    }
}
