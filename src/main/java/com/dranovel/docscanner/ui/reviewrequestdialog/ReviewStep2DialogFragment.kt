/*
 * Shows a non-cancelable review dialog in which a star rating drives the layout. The rating bar
 * passes its value to the view model, and the stars state chooses a mood icon and which of the two
 * buttons is shown. Below five stars the submit button shows; at five stars the rate button shows
 * instead, and it opens the store page. Both buttons mark the review request dismissed in
 * settings, but the close icon does not.
 */
package com.dranovel.docscanner.ui.reviewrequestdialog

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import app.analytics.Events
import app.util.StoreLauncher
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.fragmentViewModel
import com.dranovel.docscanner.R
import com.dranovel.docscanner.databinding.FragmentReviewStep2DialogBinding
import com.dranovel.docscanner.ui.shared.BaseAppDialogFragment
import com.dranovel.docscanner.ui.shared.AppMavericksView
import app.review.ReviewStep2DialogState
import app.review.ReviewStep2DialogViewModel
import kotlinx.coroutines.delay
import org.koin.android.ext.android.inject
import app.settings2.SettingsStore

class ReviewStep2DialogFragment :
    BaseAppDialogFragment<FragmentReviewStep2DialogBinding>(
        FragmentReviewStep2DialogBinding::inflate, false),
    AppMavericksView {
  private val viewModel: ReviewStep2DialogViewModel by fragmentViewModel()
  private val settingsStore: SettingsStore by inject()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Back presses and taps outside the dialog do not close it.
    isCancelable = false
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(binding!!) {

      // Close, submit and rate are the step-2 cases of the multi-case click listeners
      // (app.ui.handlers.ShareActionClickListener 5, DeleteActionClickListener 4,
      // DialogActionClickListener 7), which wait on other screens to compile.
      icon.setOnClickListener {
        Events.ReviewStep2Events.click("close").send()
        dismissAllowingStateLoss()
      }

      buttonTwo.setOnClickListener {
        Events.ReviewStep2Events.click("submit").send()
        Toast.makeText(requireContext(), 2131952319, Toast.LENGTH_SHORT).show()
        dismissAllowingStateLoss()
        settingsStore.reviewRequestDismissed = true
      }

      buttonOne.setOnClickListener {
        Events.ReviewStep2Events.click("rate").send()
        // The store page opens first, then the dialog closes and the review counts as done.
        StoreLauncher.openStorePage(requireActivity())
        dismissAllowingStateLoss()
        settingsStore.reviewRequestDismissed = true
      }

      // Fractional ratings are truncated, so 4.5 becomes 4 and the submit button stays in place of
      // the rate button.
      ratingBar.setOnRatingChangeListener { baseRatingBar, rating, fromUser ->
        viewModel.setStars(rating.toInt())
      }
    }

    viewModel.onEach(ReviewStep2DialogState::stars) { stars ->
      with(binding!!) {
        icon2.setImageResource(
            when (stars) {
              1, 2 -> R.drawable.ic_mood_bad_24px
              3, 4 -> R.drawable.ic_sentiment_neutral_24px
              5 -> R.drawable.ic_mood_24px
              else -> R.drawable.ic_sentiment_neutral_24px
            },
        )
        // For example, 0 stars shows submit but disabled, 3 stars shows submit enabled, and 5
        // stars hides submit and shows rate.
        buttonTwo.isVisible = stars < 5
        buttonTwo.isEnabled = stars > 0
        buttonOne.isVisible = stars >= 5
      }
    }

    // Runs once the fragment is resumed, so the rating bar slides in half a second after the
    // dialog is visible.
    lifecycleScope.launchWhenResumed {
      val delayMs = 500L
      delay(delayMs)
      try {
        val anim =
            AnimationUtils.loadAnimation(requireContext(), R.anim.anim_panel_appear_from_left)
        binding!!.ratingBar.startAnimation(anim)
      } catch (e: Throwable) {
        // The intro animation is optional; failures are ignored.
      }
    }
  }

  override fun invalidate() {}
}
