/*
 * Shows an integer as decimal text in the workbench fragment's contrast value field, so -20
 * appears as "-20".
 */
package app.workbench4

import com.dranovel.docscanner.ui.workbench.WorkbenchFragment

class ToolbarFieldUpdater2(
   private val fragment: WorkbenchFragment,
) : suspend (Int) -> Unit {

   override suspend fun invoke(param: Int) {
      fragment.binding.contrastValueText.setText(param.toString())
   }
}
