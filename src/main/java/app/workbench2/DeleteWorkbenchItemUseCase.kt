/*
 * Removes one item from a workbench. It filters the item out of the list, then drops that item's
 * image references from the cache under the cache's lock. The removed files go to the cache's
 * mutex channel, and an item event is queued on the image store.
 */
package app.workbench2

import app.workbench.Workbench
import app.workbench.WorkbenchImageCache
import app.workbench.WorkbenchImageStore

class DeleteWorkbenchItemUseCase(
    private val workbenchImageCache: WorkbenchImageCache,
    private val workbenchImageStore: WorkbenchImageStore
) {
    fun deleteItem(workbench: Workbench, itemId: Long) {
        workbench.logger.log("_deleteItem: $itemId")

        // An itemId not in the list leaves the list unchanged.
        workbench.itemsState.value = workbench.itemsState.value.filterNot { it.id == itemId }

        // Drop the item's images from the cache.
        synchronized(workbenchImageCache) {
            workbenchImageCache.logger.log("deleteItemImages: ${workbench.id}, $itemId")
            val removedEntries = workbenchImageCache.refs.entries.filter {
                it.value.workbenchId == workbench.id && it.value.itemId == itemId
            }
            for (entry in removedEntries) {
                workbenchImageCache.refs.remove(entry.key)
            }
            // The file list is sent even when nothing matched.
            workbenchImageCache.mutex.trySend(removedEntries.map { it.value.file })
        }

        workbenchImageStore.channel.trySend(
            WorkbenchImageStore.Event.ItemEvent(
                workbenchId = workbench.id,
                itemId = itemId
            )
        )
    }
}
