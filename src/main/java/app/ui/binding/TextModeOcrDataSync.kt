/*
 * Shows the page's joined OCR text in the status text view. The text is an empty string when
 * either the page data or its inner OCR data is null.
 */
package app.ui.binding

import com.dranovel.docscanner.domain.document.DocumentPageOcrData
import com.dranovel.docscanner.ui.documentedit.DocumentEditItemFragment

class TextModeOcrDataSync(
    private val fragment: DocumentEditItemFragment,
) : suspend (DocumentPageOcrData?) -> Unit {
    override suspend fun invoke(ocrData: DocumentPageOcrData?) {
        fragment.binding.statusText.text = ocrData?.ocrData?.joinedText() ?: ""
    }
}
