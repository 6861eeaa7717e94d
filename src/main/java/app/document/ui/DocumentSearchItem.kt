package app.document.ui

import com.dranovel.docscanner.domain.document.Document

/**
 * Pairs a document with the number of its pages a search matched.
 */
data class DocumentSearchItem(
    val document: Document,
    val searchedPageCount: Int,
)
