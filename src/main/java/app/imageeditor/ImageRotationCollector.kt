/*
 * Applies each collected rotation to the fragment's photo view with animation, remembering it so
 * repeats are skipped.
 */
package app.imageeditor

import app.image.Rotation as ImageRotation
import com.dranovel.docscanner.ui.imageeditor.ImageEditorItemFragment
import app.databinding.PhotoViewBinding

class ImageRotationCollector(private val fragment: ImageEditorItemFragment) : suspend (ImageRotation) -> Unit {
    override suspend fun invoke(rotation: ImageRotation) {
        // Equal values are ignored, so re-emissions cause no extra animation.
        if (fragment.currentRotation != rotation) {
            fragment.currentRotation = rotation

            val degrees = rotation.degrees

            (fragment.binding!! as PhotoViewBinding).photoView.rotateTo(degrees.toFloat(), true)
        }
    }
}
