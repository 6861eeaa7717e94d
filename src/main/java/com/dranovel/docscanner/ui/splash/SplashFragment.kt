/*
 * Shows the splash screen, then navigates to home with a fade transition. On the first launch of a
 * newly created app, it shows the loader and waits up to 4.5 seconds for readiness before
 * notifying the completion handler; otherwise it waits one second. The companion flag navigated
 * outlives the fragment, so later visits take the short path.
 */
package com.dranovel.docscanner.ui.splash

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import backpress.BackPressHandler
import com.dranovel.docscanner.DocScannerApp
import com.dranovel.docscanner.databinding.FragmentSplashBinding
import com.dranovel.docscanner.ui.home.HomeFragment
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import directions.SplashToHomeDirections
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import navigation.navigateTo
import org.koin.android.ext.android.getKoin
import startup.SplashCompletionHandler
import t1.c_2

class SplashFragment :
  BaseAppFragment<FragmentSplashBinding>(
    FragmentSplashBindingInflater
  ),
  BackPressHandler {
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val isFirstLaunch = DocScannerApp.wasNewlyCreated && !navigated
    binding.loaderView.isVisible = isFirstLaunch

    // Runs in the view lifecycle scope, so the delay, the wait and the navigation are cancelled if
    // the view is destroyed first.
    viewLifecycleOwner.lifecycleScope.launch {
      if (!isFirstLaunch) {
        delay(1000L)
      } else {
        withTimeoutOrNull(4500L) {
          waitUntilReady(this@SplashFragment)
        }
        // Called whether readiness arrived or the timeout expired.
        navigator.onSplashCompleted()
      }

      val transitionOptions = TransitionOptions.Fade
      y0(c_2(2))
      B0(c_2(1))
      navigateTo(
        this@SplashFragment,
        SplashToHomeDirections(HomeFragment.Arguments(transitionOptions))
      )
      navigated = true
    }
  }

  override fun onBackPressed() = true

  private val navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    getKoin()
      .get<SplashCompletionHandler>()
  }

  companion object {
    var navigated: Boolean = false

    // Polls until the app reports that it is ready.
    private suspend fun waitUntilReady(fragment: SplashFragment) {
      // The loop's only exit is wasReady; the cancellable delay lets withTimeoutOrNull stop it.
      while (true) {
        if (DocScannerApp.wasReady) break
        delay(100L)
      }
    }
  }
}
