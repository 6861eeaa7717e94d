/*
 * Ranks document search results by weighting a title match, a recency bonus and a capped count of
 * matching pages into one float score.
 */
package com.dranovel.docscanner.domain.document

import app.document.ui.DocumentSearchItem
import app.util4.TextScorer

class DocumentScorer(query: String, private val now: Long) :
    TextScorer<DocumentSearchItem>(query, now) {
    override fun computeScore(item: DocumentSearchItem): Float {
        // Combines the name match, the document's age and the number of matching pages
        val document = item.document
        val nameScore = matchScore(document.property.title)
        val recencyScore =
            if (nameScore > 0) {
                // Age is in days, which assumes now is in epoch seconds like createdAt; a document
                // 3 days old gives 1 / 4 = 0.25, and anything under a day gives 1.
                val ageDays = (now - document.createdAt.epochSecond) / (24 * 60 * 60f)
                1f / (1f + ageDays).coerceAtLeast(1f)
            } else {
                0f
            }
        // Five or more matching pages saturate at 1; two pages give 0.4.
        val contentScore = (item.searchedPageCount / 5f).coerceAtMost(1f)
        return nameScore * 0.75f + recencyScore * 0.05f + contentScore * 0.2f
    }
}
