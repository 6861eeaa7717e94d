/*
 * Cancellation handler that cancels the wrapped animator, ignoring the cause.
 */
package app.ui

import android.animation.ObjectAnimator

class AnimatorCancelOnError(private val animator: ObjectAnimator) : (Throwable?) -> Unit {
    override fun invoke(_error: Throwable?) = animator.cancel()
}
