/*
 * Mavericks state for one page item. ocrData stays null until OCR data is set.
 */
package app.ui.binding

import com.airbnb.mvrx.MavericksState
import com.dranovel.docscanner.domain.document.DocumentPageOcrData

data class DocumentEditItemState(
    val ocrData: DocumentPageOcrData? = null,
) : MavericksState
