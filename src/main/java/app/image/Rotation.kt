package app.image

/**
 * Image rotation in degrees.
 */

enum class Rotation(val degrees: Int) {
  R0(0),
  R90(90),
  R180(180),
  R270(270);

  companion object {
    /**
     * Compute the next rotation value.
     */
    fun next(rotation: Rotation): Rotation = when (rotation) {
      R0 -> R90
      R90 -> R180
      R180 -> R270
      // Wraps back to R0, so four calls return the starting rotation.
      R270 -> R0
    }
  }
}
