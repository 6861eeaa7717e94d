/*
 * On each animation frame, builds corners with lerpPoint between from and to at the animated
 * fraction and stores them in the edit state. It then marks all renderer state dirty so the next
 * draw recomputes the matrices.
 */
package app.imagecrop

import android.animation.ValueAnimator
import com.dranovel.docscanner.domain.scanner.CropPoints
import com.dranovel.docscanner.ui.imagecrop.editview.ImageCropEditView

class CropPointsUpdateListener(
	private val view: ImageCropEditView,
	private val from: CropPoints,
	private val to: CropPoints,
) : ValueAnimator.AnimatorUpdateListener {
	override fun onAnimationUpdate(animator: ValueAnimator) {
		val value = animator.animatedValue as Float
		view.editState.setCropPoints(
			CropPoints(
				ImageCropEditView.lerpPoint(from.topLeft, to.topLeft, value),
				ImageCropEditView.lerpPoint(from.topRight, to.topRight, value),
				ImageCropEditView.lerpPoint(from.bottomLeft, to.bottomLeft, value),
				ImageCropEditView.lerpPoint(from.bottomRight, to.bottomRight, value),
			),
		)
		CropEditRenderer.invalidateAll(view.renderer)
	}
}
