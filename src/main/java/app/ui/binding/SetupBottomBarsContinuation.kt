/*
 * Shows the text bottom bar only when text mode and the OCR overlay are both on; otherwise it
 * shows the image bar.
 */
package app.ui.binding

import androidx.core.view.isVisible
import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment

fun DocumentEditFragment.setupBottomBars(isTextMode: Boolean, isOcrOverlayEnabled: Boolean) {
    val text = (isTextMode && isOcrOverlayEnabled)

    binding.imageBottomBar.isVisible = !text
    binding.textBottomBar.isVisible = text
}
