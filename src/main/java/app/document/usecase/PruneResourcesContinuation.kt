package app.document.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every page row leads to a delete of its document, so a document with several pages is deleted
 * once per page.
 */
internal suspend fun PruneResourcesUseCase.prune(): PruneResourcesUseCase.PruneResult = withContext(Dispatchers.IO) {
    val allPages = documentDao.getAllPages()
    // Counted before the deletion loop, so the result reports how many page rows existed at the
    // start.
    val totalPageEntities = allPages.size
    for (entity in allPages) {
        documentDao.deleteDocument(entity.documentId)
    }

    // Build map of documentId -> set of image ids referenced by pages
    val refsByDocId: MutableMap<Long, MutableSet<String>> = mutableMapOf<Long, MutableSet<String>>()
    // Built after the deletion pass, so only documents still present contribute referenced image
    // ids.
    for (doc in documentDao.getAllDocumentIds()) {
        val set = java.util.LinkedHashSet<String>()
        for (p in documentDao.getOrderedPages(doc.documentId)) {
            set.add(p.originalImageId)
            set.add(p.finalImageId)
        }
        refsByDocId[doc.documentId] = set
    }

    val imageRoot = imageDirectory.value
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
                logger.log("Removing image file: groupId=$groupId, imageId=$imageId")
                file.deleteQuietly()
                removedFiles++
            }
        }
        // Listed again after deletions, so a folder still holding referenced images is kept.
        if (dir.listFiles().size == 0) {
            logger.log("Removing empty group folder: groupId=$groupId")
            dir.deleteQuietly()
        }
    }
    PruneResourcesUseCase.PruneResult(
        removedDocumentPages = totalPageEntities,
        removedImageFiles = removedFiles,
    )
}
