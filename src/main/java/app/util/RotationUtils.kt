package app.util

import app.image.Rotation

/**
 * Rotation helpers: a quarter turn (90 or 270 degrees) swaps an image's width and height.
 */
object RotationUtils {
    fun isSwapped(rotation: Rotation): Boolean = rotation == Rotation.R90 || rotation == Rotation.R270

    fun isQuarterTurn(rotation: Rotation): Boolean = isSwapped(rotation)
}
