/*
 * When the crop animation ends, stops it on the edit view, clears the pending target, then commits
 * the final corners to the edit state.
 */
package app.imagecrop

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.dranovel.docscanner.domain.scanner.CropPoints
import com.dranovel.docscanner.ui.imagecrop.editview.ImageCropEditView

class ApplyCropEndListener(private val view: ImageCropEditView, private val cropPoints: CropPoints) : AnimatorListenerAdapter() {
	override fun onAnimationEnd(animation: Animator) {
		view.cancelCropAnimation()
		view.pendingCropPoints = null
		view.editState.setCropPoints(cropPoints)
	}
}
