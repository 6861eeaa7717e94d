/*
 * Holds a property reference to WorkbenchState's activeTool so it can be reused as a getter.
 */
package app.workbench4

import com.dranovel.docscanner.ui.workbench.WorkbenchTool
import kotlin.reflect.KProperty1

private object ActiveToolProperty2 {
    val instance: KProperty1<WorkbenchState, WorkbenchTool?> = WorkbenchState::activeTool
}
