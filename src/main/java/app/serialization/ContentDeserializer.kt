/*
 * A suspending contract that reads a typed value from a byte channel using a charset.
 */
package app.serialization

import app.typeinfo.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset

interface ContentDeserializer {
  suspend fun deserialize(charset: Charset, typeInfo: TypeInfo, content: ByteReadChannel): Any?
}
