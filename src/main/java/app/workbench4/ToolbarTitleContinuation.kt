/*
 * Copies each received title string into the workbench fragment's toolbar title view.
 */
package app.workbench4

import com.dranovel.docscanner.ui.workbench.WorkbenchFragment

class ToolbarTitleContinuation(val fragment: WorkbenchFragment) : suspend (String) -> Unit {
  override suspend fun invoke(toolbarTitle: String) {
    fragment.binding.toolbarTitle.text = toolbarTitle
  }
}
