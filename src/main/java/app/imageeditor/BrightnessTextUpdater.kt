/*
 * Writes an integer as decimal text into the adjustment dialog's first label, and is invoked like
 * a function.
 */
package app.imageeditor

import com.dranovel.docscanner.ui.imageeditor.ImageEditorAdjustmentDialogFragment

class BrightnessTextUpdater(private val fragment: ImageEditorAdjustmentDialogFragment) {
    suspend operator fun invoke(value: Int) {
        with(fragment) {
            binding.labelOne.text = value.toString()
        }
    }
}
