/*
 * Links an animator's end to a suspended coroutine. The coroutine resumes when the animation
 * finishes normally and is cancelled when the animation was cancelled first.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AnimatorEndListener(private val continuation: CancellableContinuation<Unit>) :
    AnimatorListenerAdapter() {
    private var success = true

    override fun onAnimationCancel(animation: Animator) {
        success = false
    }

    // A cancelled animation cancels the continuation instead of resuming it
    override fun onAnimationEnd(animation: Animator) {
        // Removing itself keeps a restarted animator from calling this listener again.
        animation.removeListener(this)
        // Skipped when the coroutine is no longer active, for example when it was already
        // cancelled.
        if (continuation.isActive) {
            if (success) {
                continuation.resume(Unit)
            } else {
                continuation.cancel()
            }
        }
    }
}
