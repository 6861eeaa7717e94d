/*
 * Drops a workbench from the store and flags it as committed or deleted. It then deletes the
 * workbench's cached images and queues a workbench-wide event on the image store.
 */
package app.workbench2

import app.workbench.WorkbenchImageCache
import app.workbench.WorkbenchImageStore
import app.workbench.WorkbenchStore

class DiscardWorkbenchUseCase(
    private val workbenchManager: WorkbenchStore,
    private val workbenchImageCache: WorkbenchImageCache,
    private val workbenchImageStore: WorkbenchImageStore
) {
    fun discard(workbenchId: String) {
        // For an unknown id nothing is removed or flagged, but the cache deletion and the event
        // still happen.
        workbenchManager.workbenches.let { map ->
            map.get(workbenchId)?.let { workbench ->
                map.remove(workbenchId)
                workbench.logger.debug("_markAsCommittedOrDeleted")
                workbench.isCommittedOrDeleted = true
            }
        }

        workbenchImageCache.deleteWorkbenchImages(workbenchId)
        workbenchImageStore.channel.trySend(
            WorkbenchImageStore.Event.WorkbenchEvent(
                workbenchId = workbenchId
            )
        )
    }
}
