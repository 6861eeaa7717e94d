package app.imageeditor

import com.dranovel.docscanner.domain.image.ImageRotation

/**
 * Uses rotateRight directly rather than a table like RotateLeftRef.
 */
object RotateRightRef : (ImageRotation) -> ImageRotation by ({ value -> value.rotateRight() })
