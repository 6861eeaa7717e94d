/*
 * fromDegrees passes null through but throws NoSuchElementException when no Rotation has the given
 * degrees.
 */
package factories

import app.image.Rotation

/**
 * Room type converter: Rotation <-> degrees.
 */
class RotationConverter {
    companion object {
        @JvmStatic
        fun fromDegrees(degrees: Int?): Rotation? = degrees?.let { d -> Rotation.entries.first { it.degrees == d } }
    }
}
