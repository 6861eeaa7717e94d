/*
 * Holds the data sources and per-instance caches that the search invoke extension reads. Documents
 * and folders are cached together with their repository's lastUpdateTime in milliseconds, and they
 * are reloaded only when that value changes. Page search indexes are fetched and normalized again
 * on every call. The invoke extension runs these fetches on a one-thread dispatcher, and the cache
 * fields have no synchronization of their own.
 */
package app.document.usecase

import app.document.ui.FolderRepository
import app.util4.TextScorer
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentPageSearchIndex
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.document.Folder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.newFixedThreadPoolContext

class SearchEntitiesUseCase(
    internal val documentRepository: DocumentRepository,
    private val folderRepository: FolderRepository,
) {
    private var cachedDocuments: List<Document>? = null
    private var cachedFolders: List<Folder>? = null
    /**
     * Revision stamps the cached lists were loaded at; null until the first load.
     */
    private var cachedDocumentsRevision: Long? = null
    private var cachedFoldersRevision: Long? = null

    internal val dispatcher: CoroutineDispatcher = newFixedThreadPoolContext(1, "SearchEntitiesUseCase")

    internal suspend fun fetchDocuments(): List<Document> {
        val cached = cachedDocuments
        val currentRevision = documentRepository.lastUpdateTime.toEpochMilli()

        if (cached != null && currentRevision == cachedDocumentsRevision) {
            return cached
        }

        // A null result is still stored with the new revision, so cached stays null and the next
        // call reloads even when the revision has not changed.
        val fresh = documentRepository.getAllDocuments().invoke()
        cachedDocuments = fresh
        cachedDocumentsRevision = currentRevision

        return fresh ?: emptyList()
    }

    internal suspend fun fetchFolders(): List<Folder> {
        val cached = cachedFolders
        val currentRevision = folderRepository.lastUpdateTime.toEpochMilli()

        if (cached != null && currentRevision == cachedFoldersRevision) {
            return cached
        }

        val fresh = folderRepository.getFolders().invoke()
        cachedFolders = fresh
        cachedFoldersRevision = currentRevision

        return fresh ?: emptyList()
    }

    internal suspend fun fetchPageSearchIndexes(): List<DocumentPageSearchIndex> {
        // Title and memo are normalized here so that they can be matched directly against the
        // normalized query; a null result yields an empty list.
        val indexes = documentRepository.getPageSearchIndexes().invoke()?.map { entry ->
            DocumentPageSearchIndex(
                title = TextScorer.TextNormalizer.normalize(entry.title),
                memo = TextScorer.TextNormalizer.normalize(entry.memo),
                searchIndexId = entry.searchIndexId,
                documentId = entry.documentId,
            )
        }
        return indexes.orEmpty()
    }
}

typealias DocumentId = Long
typealias Name = String
