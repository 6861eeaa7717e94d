/*
 * Turns slider values into clamped filter parameters, skips filters not yet created, then requests
 * a render.
 */
package app.imageeditor

import com.dranovel.docscanner.ui.imageeditor.ImageEditorItemFragment

class SetupImageAdjustments(private val fragment: ImageEditorItemFragment) : suspend (Int, Int, Int) -> Unit {
    override suspend fun invoke(brightness: Int, contrast: Int, sharpness: Int) {
        // Each filter stores the new value and pushes it to its shader uniform
        fragment.brightnessFilter?.also {
            // Example: brightness 50 gives 0.3; 100 gives 0.6, clamped to 0.3.
            it.setBrightness((brightness / 50.0f * 0.3f).coerceIn(-0.3f, 0.3f))
        }

        fragment.contrastFilter?.also {
            // Example: contrast -50 gives 1.0 - 0.8 = 0.2, the lower bound.
            it.setContrast((1.0f + contrast / 50.0f * 0.8f).coerceIn(0.2f, 1.8f))
        }

        fragment.sharpnessFilter?.also {
            it.setSharpness((sharpness / 100.0f * 4.0f).coerceIn(0.0f, 4.0f))
        }

        fragment.renderRequests.tryEmit(Unit)
    }
}
