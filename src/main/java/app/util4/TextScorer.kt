/*
 * Scores items against a query with all whitespace removed, and caches each item's score after it
 * is first computed. Subclasses supply computeScore, which may call matchScore on item text.
 */
package app.util4

abstract class TextScorer<TItem>(rawQuery: String, private val weight: Long) {
  private val query = TextNormalizer.normalize(rawQuery)
  private val scoreCache: MutableMap<TItem, Float> = mutableMapOf()

  fun getScore(item: TItem & Any): Float =
    when (query.isEmpty()) {
      // If the query is empty, the score is 0 and computeScore is never called.
      true -> 0f
      false -> scoreCache.getOrPut(item) { computeScore(item) }
    }

  protected abstract fun computeScore(item: TItem & Any): Float

  /**
   * For example, query "ab" in "abcd" scores 2/4*0.7 + 0.3 = 0.65. A match that starts later earns
   * 0.15 instead of 0.3, and no match scores 0.
   */
  fun matchScore(text: String): Float =
    TextNormalizer.normalize(text).let { normalized ->
      normalized.indexOf(query, ignoreCase = true).takeIf { it >= 0 }
        ?.let { index -> (query.length.toFloat() / normalized.length.toFloat() * .7f) + ((if (index == 0) 1f else .5f) * .3f) }
        ?: .0f
    }

  internal object TextNormalizer {
    private val regex: Regex = "\\s".toRegex()

    fun normalize(str: String): String =
      regex.replace(str, "")
  }
}
