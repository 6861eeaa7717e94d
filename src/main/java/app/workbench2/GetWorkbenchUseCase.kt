/*
 * Looks up a registered workbench by id, returning null when the store has none under that id.
 */
package app.workbench2

import app.workbench.Workbench
import app.workbench.WorkbenchStore

class GetWorkbenchUseCase(
    private val workbenchManager: WorkbenchStore
) {
    fun getWorkbench(workbenchId: String): Workbench? {
        return workbenchManager.workbenches[workbenchId]
    }
}
