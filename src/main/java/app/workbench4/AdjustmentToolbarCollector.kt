package app.workbench4

import com.dranovel.docscanner.ui.workbench.WorkbenchFragment

// Mirrors the adjustment slider value in its label.
internal class AdjustmentToolbarCollector(private val fragment: WorkbenchFragment) {
    /**
     * Shows the integer unformatted, so 40 becomes the label text "40".
     */
    suspend fun emit(value: Int) {
        fragment.binding.opacityLabel.text = value.toString()
    }
}
