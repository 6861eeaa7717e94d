/*
 * Starts a drag for the captured id: kind 0 copies a DocumentState and any other kind copies a
 * WorkbenchState, setting draggingItemId and seeding the dragged list from the current pages or
 * item ids.
 */
package app.ui.handlers

import app.workbench4.WorkbenchState

internal class DocumentIdUpdater(private val documentId: Long, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val documentId = documentId
        return when (kind) {
            0 -> {
                p1 as DocumentState
                // A null pages list gives an empty drag list.
                p1.copy(draggingItemId = documentId, draggingItems = p1.pages.orEmpty())
            }
            else -> {
                (p1 as WorkbenchState).copy(draggingItemId = documentId, draggingItemIds = p1.itemIds)
            }
        }
    }
}
