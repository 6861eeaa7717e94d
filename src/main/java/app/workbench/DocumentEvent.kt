/*
 * A closed set of document events: pages added and document created carry the Document, while a
 * page edit carries the DocumentPage.
 */
package app.workbench

import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentPage

sealed class DocumentEvent {

  data class PagesAdded(val document: Document) : DocumentEvent()

  data class PageEdited(val page: DocumentPage) : DocumentEvent()

  data class DocumentCreated(val document: Document) : DocumentEvent()
}
