/*
 * Maps each emitted tool into the item view model's state, so crop mode is on exactly when the
 * tool is Crop.
 */
package app.workbench4

import com.dranovel.docscanner.ui.workbench.WorkbenchItemFragment

internal class ToolStateObserver(private val fragment: WorkbenchItemFragment) {
    suspend operator fun invoke(state: WorkbenchTool) {
        fragment.itemViewModel.setState { copy(isCropMode = state == WorkbenchTool.Crop) }
    }
}
