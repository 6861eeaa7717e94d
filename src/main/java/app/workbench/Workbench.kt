/*
 * Holds the ordered items of one workbench in a `MutableStateFlow`, hands out increasing item ids,
 * and inserts new items. Inserts are limited by the capacity in `mode.kind` and by id uniqueness.
 * `items` keeps the initial list, while `itemsState` carries every later change, and all lookups
 * read from `itemsState`.
 */
package app.workbench

import android.net.Uri
import app.image.Rotation
import com.dranovel.docscanner.domain.document.PostProcessingAttr
import com.dranovel.docscanner.domain.scanner.CropPoints
import kotlinx.coroutines.flow.MutableStateFlow
import logging.AdLoggerFactory
import logging.AppLog

class Workbench(
    val id: String,
    val mode: WorkbenchEntry,
    initialItems: List<WorkbenchItem> = emptyList(),
    var isCommittedOrDeleted: Boolean = false
) {
    internal val logger = AdLoggerFactory.create(AppLog, "Workbench($id)")

    /**
     * Seeded with the highest initial id. For example, with ids 3 and 7 the first `nextItemId()`
     * returns 8, and with no items it returns 0.
     */
    private var nextItemId: Long? = initialItems.maxOfOrNull { it.id }

    /**
     * Requires the valid workbench id.
     */
    val items = initialItems

    val itemsState = MutableStateFlow(items)

    /**
     * Throws IllegalArgumentException if any initial item belongs to another workbench.
     */
    init {
        for (item in items) {
            require(item.workbenchId == id) { "Initial items must have the valid workbench id" }
        }
    }

    fun nextItemId(): Long {
        val nextId = nextItemId ?: -1L
        // Wraps around to 0 instead of overflowing
        val newId = if (nextId >= Long.MAX_VALUE - 1) 0L else nextId + 1
        this.nextItemId = newId
        return newId
    }

    fun insertItem(
        insertIndex: Int,
        itemId: Long,
        originalImageUri: Uri,
        cropPoints: CropPoints,
        rotatedSize: CropPoints,
        postProcessingAttr: PostProcessingAttr
    ): WorkbenchItem {
        logger.debug("_insertItem: $itemId, insertIndex: $insertIndex")

        // Throws IllegalStateException when the count has reached `mode.kind`; a duplicate id
        // throws IllegalArgumentException.
        check(canAddItem()) {
            "Cannot add more items to workbench"
        }

        require(itemsState.value.none { it.id == itemId }) {
            "Item with id $itemId already exists in workbench"
        }

        val item = WorkbenchItem(
            workbenchId = this.id,
            id = itemId,
            originalImageUri = originalImageUri,
            autoCropPoints = rotatedSize,
            initialCropPoints = cropPoints,
            initialRotation = Rotation.R0,
            initialPostProcessingAttr = postProcessingAttr,
            initialSignatureObjects = emptyList()
        )

        val newItems = itemsState.value.toMutableList()
        // Out-of-range indexes append. For example, with 2 items, an index of -1, 2 or 5 all add
        // at the end.
        if (insertIndex < 0 || insertIndex >= newItems.size) {
            newItems.add(item)
        } else {
            newItems.add(insertIndex, item)
        }

        // Assigning a new list, rather than mutating the old one, is what makes the flow emit to
        // collectors.
        itemsState.value = newItems

        return item
    }

    fun canAddItem(): Boolean {
        return itemCount() < mode.kind
    }

    fun findItem(itemId: Long): WorkbenchItem? {
        return itemsState.value.find { item -> item.id == itemId }
    }

    fun itemCount() = itemsState.value.size
}
