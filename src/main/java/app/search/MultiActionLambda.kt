/*
 * Packs three unrelated state actions into one function object. The kind picks which action runs,
 * and target and argument are cast to that action's types, so a wrong pairing throws
 * ClassCastException. Only kind 0 returns new state; the other actions run side effects and return
 * Unit.
 */
package app.search

import app.analytics.Events
import app.camera.CameraState
import app.workbench4.WorkbenchState
import com.dranovel.docscanner.ui.camera.CameraViewModel
import com.dranovel.docscanner.ui.workbench.WorkbenchViewModel

class MultiActionLambda(private val target: Any?, private val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        // Any kind other than 0 or 1 takes the camera branch.
        when (kind) {
            0 -> {
                val state = state as SearchState
                val list = target as String
                return state.copy(currentNonSpacedQuery = list)
            }
            1 -> {
                val state = state as WorkbenchState
                val vm = target as WorkbenchViewModel
                // A missing repository, active id or item ends the action early, before crop
                // points are restored or state is reset.
                val repository = vm.repository ?: return Unit
                val activeItemId = state.activeItemId ?: return Unit
                val item = repository.findItem(activeItemId) ?: return Unit
                item.updateCropPoints(item.autoCropPoints)
                vm.resetState()
            }
            else -> {
                val state = state as CameraState
                val vm = target as CameraViewModel
                val prefs = vm.prefs
                val useGrid = state.useGrid
                prefs.useGrid = useGrid
                Events.CameraEvents.withFlag("grid", useGrid).send()
            }
        }
        return Unit
    }
}
