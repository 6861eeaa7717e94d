package app.document.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes the pending documents (left by an interrupted scan) and the image files that no page
 * references.
 */
internal suspend fun PruneResourcesUseCase.prune(): PruneResourcesUseCase.PruneResult = withContext(Dispatchers.IO) {
    val pendingDocuments = dao.getPendingDocuments()
    // Counted before the deletion loop, so the result reports how many pending documents existed
    // at the start.
    val pendingCount = pendingDocuments.size
    for (entity in pendingDocuments) {
        dao.deleteDocument(entity.id)
    }

    // Build map of documentId -> set of image ids referenced by pages
    val refsByDocId: MutableMap<Long, MutableSet<String>> = mutableMapOf<Long, MutableSet<String>>()
    // Built after the deletion pass, so only documents still present contribute referenced image
    // ids.
    for (doc in dao.getAllDocumentIds()) {
        val set = java.util.LinkedHashSet<String>()
        for (p in dao.getOrderedPages(doc.id)) {
            set.add(p.originalImageId)
            set.add(p.finalImageId)
        }
        refsByDocId[doc.id] = set
    }

    val imageRoot = storageDir
    val groups = imageRoot.listFiles().filter { it.isDirectory }
    var removedFiles = 0
    for (dir in groups) {
        // Group folders are named "b_<documentId>"; toLong throws NumberFormatException if the
        // rest is not a number.
        val groupId = dir.name.replace("b_", "").toLong()
        for (file in dir.listFiles()) {
            val referenced = refsByDocId[groupId]
            val imageId = file.name.substringBeforeLast(
                delimiter = ".",
                missingDelimiterValue = file.name,
            )
            // A group with no matching document has every file removed.
            if (referenced == null || imageId !in referenced) {
                logger.i("Removing image file: groupId=$groupId, imageId=$imageId")
                runCatching { file.delete() }
                removedFiles++
            }
        }
        // Listed again after deletions, so a folder still holding referenced images is kept.
        if (dir.listFiles().size == 0) {
            logger.i("Removing empty group folder: groupId=$groupId")
            runCatching { dir.delete() }
        }
    }
    PruneResourcesUseCase.PruneResult(
        removedDocumentCount = pendingCount,
        removedImageCount = removedFiles,
    )
}
