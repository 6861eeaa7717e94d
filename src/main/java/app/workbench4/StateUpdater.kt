/*
 * One reducer serves two state types, and type chooses between them; the payload is cast to suit
 * each case.
 */
package app.workbench4

import app.camera.CameraState
import app.workbench.WorkbenchImageHandle
import app.workbench.WorkbenchItem

internal class StateUpdater(
    private val payload: Any?,
    private val type: Int,
) : (Any?) -> Any? {
    /**
     * Any type other than 0 reads payload as a list; an empty list, for example, gives a null
     * lastItemId and an itemsCount of 0.
     */
    override fun invoke(p1: Any?): Any? = when (type) {
        // A null handle gives a null preview uri.
        0 -> (p1 as WorkbenchState).copy(freeformPreviewUri = (payload as WorkbenchImageHandle?)?.uri)
        else -> (p1 as CameraState).copy(
            lastItemId = ((payload as List<*>).firstOrNull() as WorkbenchItem?)?.id,
            itemsCount = (payload as List<*>).size,
        )
    }
}
