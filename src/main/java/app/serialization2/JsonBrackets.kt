/*
 * Holds the byte encodings of the JSON array brackets and the comma for one charset.
 */
package app.serialization2

import io.ktor.utils.io.charsets.encodeToByteArray
import java.nio.charset.Charset

class JsonBrackets(charset: Charset) {
    /**
     * UTF-8 uses the string's own byte encoding, while other charsets go through a fresh encoder
     * for each value.
     */
    val openBracket = if (charset == Charsets.UTF_8) "[".encodeToByteArray() else charset.newEncoder().encodeToByteArray("[")
    val closeBracket = if (charset == Charsets.UTF_8) "]".encodeToByteArray() else charset.newEncoder().encodeToByteArray("]")
    val comma = if (charset == Charsets.UTF_8) ",".encodeToByteArray() else charset.newEncoder().encodeToByteArray(",")
}
