package uriparsing

import android.net.Uri

object UriParsing {
    /**
     * A line counts as a Uri only when it has a scheme (content:, file:, http: ...); blank lines and
     * plain text give null.
     */
    fun parseUriOrNull(text: String): Uri? {
        val trimmed = text.trim()
        if (trimmed.isEmpty()) return null
        val uri = Uri.parse(trimmed)
        return if (uri.scheme.isNullOrEmpty()) null else uri
    }
}
