/*
 * Animates the view's transform frame by frame. After view.updateMatrices, it interpolates five
 * start and end value arrays by the animated fraction into scratch arrays and loads four of them
 * into the view's matrices. Those matrices, the first four interpolated clip values and an
 * interpolated scale are then copied into the renderer before it redraws.
 */
package app.imagecrop

import android.animation.ValueAnimator
import app.math.lerp
import app.math.lerpInto
import com.dranovel.docscanner.ui.imagecrop.editview.ImageCropEditView

class CropMatrixUpdateListener(private val view: ImageCropEditView) : ValueAnimator.AnimatorUpdateListener {
	override fun onAnimationUpdate(animator: ValueAnimator) {
		val progress = animator.animatedValue as Float
		view.updateMatrices()
		lerpInto(view.baseValues, view.baseMatrixValues, progress, view.scratchValues1)
		lerpInto(view.originValues, view.originMatrixValues, progress, view.scratchValues2)
		lerpInto(view.scaleValues, view.scaleMatrixValues, progress, view.scratchValues3)
		lerpInto(view.rotationValues, view.rotationMatrixValues, progress, view.scratchValues4)
		lerpInto(view.pointValues, view.scratchPointValues, progress, view.scratchValues5)
		view.baseMatrix.setValues(view.scratchValues1)
		view.originMatrix.setValues(view.scratchValues2)
		view.scaleMatrix.setValues(view.scratchValues3)
		view.rotationMatrix.setValues(view.scratchValues4)
		view.renderer.matrixValues[0] = view.scratchValues5[0]
		view.renderer.matrixValues[1] = view.scratchValues5[1]
		view.renderer.matrixValues[2] = view.scratchValues5[2]
		view.renderer.matrixValues[3] = view.scratchValues5[3]
		view.renderer.scale = lerp(view.savedScale, view.animationProgress, progress)
		view.renderer.localToBitmap.set(view.baseMatrix)
		view.renderer.bitmapToView.set(view.originMatrix)
		view.renderer.localToView.set(view.scaleMatrix)
		view.renderer.viewToLocal.set(view.rotationMatrix)
		// Only boundsDirty is set; matricesDirty stays untouched, so this frame does not make
		// applyPendingUpdate replace the interpolated matrices.
		view.renderer.boundsDirty = true
		view.renderer.invalidate()
		view.renderer.invalidate()
	}
}
