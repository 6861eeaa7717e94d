/*
 * Pushes OCR overlay data to the page's photo view from the pair that OcrOverlaySetupSync builds.
 */
package app.ui.binding

import com.dranovel.docscanner.domain.document.DocumentPageOcrData
import com.dranovel.docscanner.ui.documentedit.DocumentEditItemFragment

class OcrOverlayDataSync(
    private val fragment: DocumentEditItemFragment,
) : suspend (Pair<DocumentPageOcrData?, Boolean>) -> Unit {
    override suspend fun invoke(input: Pair<DocumentPageOcrData?, Boolean>) {
        // For example, (data, true) passes data.data, while (data, false) or (null, true) passes
        // null.
        val (ocrData, overlayEnabled) = input
        fragment.binding.photoView.setOcrData(
            if (overlayEnabled) {
                ocrData?.data
            } else {
                null
            },
        )
    }
}
