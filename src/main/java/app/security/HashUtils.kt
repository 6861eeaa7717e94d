package app.security

import java.security.MessageDigest

object HashUtils {
    /** The SHA-256 of the text's UTF-8 bytes, in lower-case hex. */
    fun computeHash(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
