/*
 * Turns the goto, settings, capture, OCR and delete buttons on or off together from one flag.
 */
package app.ui.binding

import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment

fun DocumentEditFragment.setupBottomBarsEnabled(enabled: Boolean) {
    binding.gotoPageButton.isEnabled = enabled
    binding.settingsButton.isEnabled = enabled
    binding.screenCaptureButton.isEnabled = enabled
    binding.ocrButton.isEnabled = enabled
    binding.deleteButton.isEnabled = enabled
}
