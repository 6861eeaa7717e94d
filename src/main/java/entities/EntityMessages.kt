package entities

import app.document.ui.EntityType
import com.dranovel.docscanner.domain.document.EntityId

/**
 * Picks the message for a set of entities: one or several documents, one or several folders, or a
 * mix of both.
 */
fun List<EntityId>.pickForEntities(
    oneDocument: Int,
    documents: Int,
    oneFolder: Int,
    folders: Int,
    mixed: Int,
): Int {
    val folderCount = count { it.type == EntityType.Folder }
    val documentCount = size - folderCount
    return when {
        folderCount == 0 -> if (documentCount == 1) oneDocument else documents
        documentCount == 0 -> if (folderCount == 1) oneFolder else folders
        else -> mixed
    }
}
