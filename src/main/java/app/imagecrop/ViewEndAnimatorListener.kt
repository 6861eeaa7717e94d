/*
 * Ends the view's transform animation once the animator finishes; AnimatorListenerAdapter also
 * gets this call after a cancel.
 */
package app.imagecrop

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.dranovel.docscanner.ui.imagecrop.editview.ImageCropEditView

class ViewEndAnimatorListener(private val view: ImageCropEditView) : AnimatorListenerAdapter() {
	override fun onAnimationEnd(animation: Animator) {
		view.cancelTransformAnimation()
	}
}
