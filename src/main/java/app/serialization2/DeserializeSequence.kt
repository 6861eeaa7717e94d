/*
 * Turns a ktor byte channel into a lazy sequence of JSON-decoded elements, with the serializer
 * resolved from the given type info through this Json's serializers module.
 */
package app.serialization2

import L.w1_2
import Na.g_2
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import app.typeinfo.a_2
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeToSequence

fun Json.deserializeSequence(channel: ByteReadChannel, typeInfo: a_2): Sequence<Any?> {
    val byteChannel = channel.toInputStream()

    val elementType = g_2.a(typeInfo)
    val serializer = w1_2.s(serializersModule, elementType)

    // Detects whether the input is an array or whitespace-separated values
    return decodeToSequence(byteChannel, serializer)
}
