/*
 * Steps a rotation forward by delegating entirely to Rotation.next.
 */
package app.imageeditor

import app.image.Rotation as ImageRotation

object RotateRightRef : (ImageRotation) -> ImageRotation by ({ value -> ImageRotation.next(value) })
