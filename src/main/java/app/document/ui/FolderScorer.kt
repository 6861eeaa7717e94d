/*
 * Ranks folders for a search query, weighting the name match at 0.95 and recency at 0.05.
 */
package app.document.ui

import app.util4.TextScorer
import com.dranovel.docscanner.domain.document.Folder
import kotlin.math.max

internal class FolderScorer(query: String, private val nowEpochSeconds: Long) :
    TextScorer<Folder>(query, nowEpochSeconds) {
    override fun computeScore(item: Folder): Float {
        val matchScore = matchScore(item.name)
        val dateScore = if (matchScore > 0.0f) {
            // Recency is 1/(days old + 1), capped at 1; a three-day-old folder with a full match
            // scores 0.95 + 0.0125.
            1.0f / max((nowEpochSeconds - item.createdAt.epochSecond) / 86400.0f + 1.0f, 1.0f)
        } else {
            0.0f
        }
        return 0.95f * matchScore + 0.05f * dateScore
    }
}
