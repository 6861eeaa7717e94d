/*
 * Picks a content converter by serial format: Json formats get a JsonContentConverter, and any
 * other format gets null.
 */
package app.serialization2

import eb.i_2
import eb.j_2
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.json.Json

internal class KotlinxConverterProvider : j_2 {
    override fun a(format: SerialFormat): i_2? {
        return when (format) {
            is Json -> JsonContentConverter(format)
            else -> null
        }
    }
}
