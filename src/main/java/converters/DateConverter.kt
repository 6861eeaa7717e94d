/*
 * Both directions pass null through; JvmStatic exposes the functions as static methods for Room's
 * generated code.
 */
package converters

import org.threeten.bp.Instant

/**
 * Room type converter: Instant <-> epoch milliseconds.
 */
class DateConverter {
    companion object {
        @JvmStatic
        fun fromTimestamp(value: Long?): Instant? = value?.let { Instant.ofEpochMilli(it) }

        @JvmStatic
        fun toTimestamp(instant: Instant?): Long? = instant?.toEpochMilli()
    }
}
