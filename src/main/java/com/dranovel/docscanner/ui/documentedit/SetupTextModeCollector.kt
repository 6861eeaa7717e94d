/*
 * Shows either the page photo or the OCR result card for one item fragment. The choice depends on
 * text mode and on whether the matching page has OCR data.
 */
package com.dranovel.docscanner.ui.documentedit

import android.view.View
import com.dranovel.docscanner.domain.document.DocumentPage

class SetupTextModeCollector(private val fragment: DocumentEditItemFragment) :
    suspend (List<DocumentPage>, Boolean) -> Unit {
    override suspend fun invoke(pages: List<DocumentPage>, textMode: Boolean) {
        val page = pages.find { it.id == DocumentEditItemFragment.getArgs(fragment).pageId } ?: return

        // With text mode true and hasOcrData false, the photo stays visible and the card stays
        // hidden.
        val ocrActive = textMode && page.hasOcrData
        DocumentEditItemFragment.getBinding(fragment).apply {
            // INVISIBLE keeps the photo's layout space, while the card below uses GONE and takes
            // no space.
            photoView.visibility = if (ocrActive) View.INVISIBLE else View.VISIBLE
        }
        fragment.binding!!.resultCard.visibility =
            if (ocrActive) View.VISIBLE else View.GONE
    }
}
