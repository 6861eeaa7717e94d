/*
 * Combines the page item's OCR data with the edit screen's overlay flag into the pair that
 * OcrOverlayDataSync consumes. Nothing is filtered at this step.
 */
package app.ui.binding

import com.dranovel.docscanner.domain.document.DocumentPageOcrData

class OcrOverlaySetupSync :
    suspend (DocumentEditItemState, DocumentEditState) -> Pair<DocumentPageOcrData?, Boolean> {
    override suspend fun invoke(
        itemState: DocumentEditItemState,
        pageState: DocumentEditState,
    ): Pair<DocumentPageOcrData?, Boolean> {
        return Pair(itemState.ocrData, pageState.isOcrOverlayEnabled)
    }
}
