/*
 * Shows an integer as decimal text in the workbench fragment's brightness value field, so -20
 * appears as "-20".
 */
package app.workbench4

import com.dranovel.docscanner.ui.workbench.WorkbenchFragment

class ToolbarFieldUpdater(
   private val fragment: WorkbenchFragment,
) : suspend (Int) -> Unit {

   override suspend fun invoke(param: Int) {
      fragment.binding.brightnessValueText.setText(param.toString())
   }
}
