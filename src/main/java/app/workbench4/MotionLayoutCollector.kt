/*
 * Drives the motion layout from active-tool emissions. A shared Ref holds the last tool, so only a
 * real change starts a transition to the new tool's menu item.
 */
package app.workbench4

import com.dranovel.docscanner.ui.workbench.WorkbenchFragment
import com.dranovel.docscanner.ui.workbench.WorkbenchTool
import kotlin.jvm.internal.Ref

internal class MotionLayoutCollector(
    private val previousState: Ref.ObjectRef<WorkbenchTool?>,
    private val fragment: WorkbenchFragment,
) {
    suspend fun emit(state: WorkbenchTool?) {
        if (previousState.element != state) {
            previousState.element = state
            val menuItemId = WorkbenchFragment.tabToMenuItemId(state)
            fragment.binding.motionLayout.H(menuItemId)
        }
    }
}
