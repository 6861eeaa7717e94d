/*
 * Plays the capture tutorial once: it fades the demo view in, posts a tooltip runnable when a
 * check passes, holds, then fades the demo out and clears the fragment's tooltip reference. The
 * steps run one after another in the caller's coroutine. If the coroutine is cancelled at any
 * suspension point, control jumps to the catch, which fades the demo view out through the binding
 * instead.
 */
package app.camera

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import androidx.core.view.isVisible
import app.ui.awaitAnimator
import ca.f_2
import ca.l_2
import com.dranovel.docscanner.ui.camera.CameraFragment
import com.dranovel.docscanner.ui.widgets.CameraDocumentDemoView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

class CaptureTutorialAnimator(private val captureController: f_2, private val demoView: CameraDocumentDemoView, private val duration: Int, private val fragment: CameraFragment) {

  suspend operator fun invoke(coroutineScope: CoroutineScope) {
    try {
      val demoViewAnim = coroutineScope.async {
        demoView.alpha = 0f
        demoView.isVisible = true
        ObjectAnimator.ofFloat(demoView, View.ALPHA, 0f, 1f).apply { start() }.awaitAnimator()
      }
      // Awaiting straight after async makes the fade-in sequential, so nothing below runs until
      // alpha reaches 1.
      demoViewAnim.await()

      // Anchor the tooltip to the demo view once it can be shown.
      if (f_2.c(captureController, demoView)) {
        demoView.post(l_2(captureController, demoView, captureController, demoView, duration))
      }

      fragment.demoTooltip = captureController

      // The demo stays fully visible for three seconds; cancelling during this wait goes straight
      // to the catch.
      delay(3000L)

      ObjectAnimator.ofFloat(demoView, View.ALPHA, 1f, 0f).apply { start() }.awaitAnimator()
      demoView.isVisible = false
      fragment.demoTooltip = null
    } catch (e: CancellationException) {
      // On cancellation fade the demo view out and hide it once the fade ends.
      fragment.bindingOrNull?.documentDemoView?.animate()?.alpha(0f)?.setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          fragment.bindingOrNull?.documentDemoView?.isVisible = false
        }
      })?.start()
    }
  }
}
