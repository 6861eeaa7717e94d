/*
 * Holds the document and page shown by the edit menu dialog; both default to null.
 */
package app.ui.binding

import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentPage

data class DocumentEditMenuDialogState(
    val document: Document? = null,
    val page: DocumentPage? = null,
) : com.airbnb.mvrx.MavericksState
