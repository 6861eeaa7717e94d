/*
 * Empties a workbench's item list, deletes all of its cached images, and queues a workbench-wide
 * event on the image store channel.
 */
package app.workbench2

import app.workbench.Workbench
import app.workbench.WorkbenchImageCache
import app.workbench.WorkbenchImageStore

class ClearWorkbenchUseCase(
    private val workbenchImageCache: WorkbenchImageCache,
    private val workbenchImageStore: WorkbenchImageStore
) {
    fun clear(workbench: Workbench) {
        workbench.logger.debug("_clearItems")
        workbench.itemsState.value = emptyList()
        workbenchImageCache.deleteWorkbenchImages(workbench.id)
        // The send uses trySend, so clearing does not suspend.
        workbenchImageStore.channel.trySend(
            WorkbenchImageStore.Event.WorkbenchEvent(
                workbenchId = workbench.id
            )
        )
    }
}
