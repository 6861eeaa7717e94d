/*
 * Steps a rotation one quarter back, e.g. R90 to R0, with R0 wrapping around to R270.
 */
package app.imageeditor

import app.image.Rotation as ImageRotation

object RotateLeftRef : (ImageRotation) -> ImageRotation by (lambda@{ value ->
    return@lambda when (value) {
        ImageRotation.R0 -> ImageRotation.R270
        ImageRotation.R90 -> ImageRotation.R0
        ImageRotation.R180 -> ImageRotation.R90
        ImageRotation.R270 -> ImageRotation.R180
    }
})
