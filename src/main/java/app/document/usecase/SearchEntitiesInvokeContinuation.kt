/*
 * Searches on the use case's single-thread dispatcher. It normalizes the query and loads
 * documents, folders and page indexes. It counts per-document text hits from OCR results and from
 * page titles and memos, then scores and ranks the entities. Up to 100 documents with a positive
 * score come first, then up to 5 folders with a positive score.
 */
package app.document.usecase

import app.document.ui.DocumentSearchItem
import app.document.ui.FolderScorer
import app.util4.TextScorer
import com.dranovel.docscanner.domain.document.DocumentScorer
import kotlinx.coroutines.withContext
import org.threeten.bp.Instant

/**
 * Scores documents and folders against the search text.
 * Returns the best documents followed by the best folders.
 */
internal suspend operator fun SearchEntitiesUseCase.invoke(searchText: String): List<Any> = withContext(dispatcher) {
    // Normalized once, so the OCR query, the substring checks and both scorers all see the same
    // form; page index titles and memos arrive already normalized by fetchPageSearchIndexes.
    val normalizedSearch = TextScorer.TextNormalizer.normalize(searchText)

    val allDocuments = fetchDocuments()
    val allPageEntries = fetchPageSearchIndexes()
    val allFolders = fetchFolders()

    val folderScorer = FolderScorer(normalizedSearch, Instant.now().epochSecond)
    val documentScorer = DocumentScorer(normalizedSearch, Instant.now().epochSecond)

    // Pre-compute OCR and search index match counts per document
    val ocrMatchCounts = mutableMapOf<DocumentId, Int>()
    // A null result leaves the OCR counts empty; each returned page adds one to its document's
    // count, so a document with three matching pages starts at 3 before title and memo hits are
    // added.
    val ocrPages = documentRepository.searchOcrData(normalizedSearch).invoke()
    if (ocrPages != null) {
        for (page in ocrPages) {
            ocrMatchCounts[page.documentId] = (ocrMatchCounts[page.documentId] ?: 0) + 1
        }
    }
    for (entry in allPageEntries) {
        if (entry.title.contains(normalizedSearch, ignoreCase = true) || entry.memo.contains(normalizedSearch, ignoreCase = true)) {
            ocrMatchCounts[entry.documentId] = (ocrMatchCounts[entry.documentId] ?: 0) + 1
        }
    }

    // Score folders
    val folderResults = allFolders
        .asSequence()
        .map { it to folderScorer.getScore(it) }
        .filter { it.second > 0f }
        .sortedByDescending { it.second }
        .take(5)
        .map { it.first }
        .toList()

    // Score documents
    val documentResults = allDocuments
        .asSequence()
        .map { DocumentSearchItem(it, ocrMatchCounts[it.id] ?: 0) }
        .map { it to documentScorer.getScore(it) }
        .filter { it.second > 0f }
        .sortedByDescending { it.second }
            .take(100)
        .map { it.first.document }
        .toList()

    // Documents first, then folders
    documentResults + folderResults
}
