package search

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.dranovel.docscanner.R

/**
 * Colours each place where a search query occurs in a name. The query has no spaces, so the
 * name's own spaces are skipped while matching ("my doc" matches "ydo"); case is ignored.
 */
class QueryHighlighter(private val color: Int) {
    fun highlight(text: String, nonSpacedQuery: String): CharSequence {
        if (nonSpacedQuery.isEmpty()) return text
        val positions = ArrayList<Int>()
        val nonSpaced = StringBuilder()
        text.forEachIndexed { i, c ->
            if (!c.isWhitespace()) {
                positions.add(i)
                nonSpaced.append(c)
            }
        }
        val result = SpannableString(text)
        var from = 0
        while (true) {
            val at = nonSpaced.indexOf(nonSpacedQuery, from, ignoreCase = true)
            if (at < 0) break
            val end = at + nonSpacedQuery.length
            result.setSpan(ForegroundColorSpan(color), positions[at], positions[end - 1] + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            from = end
        }
        return result
    }

    companion object {
        fun get(context: Context) = QueryHighlighter(ContextCompat.getColor(context, R.color.colorAccent))
    }
}
