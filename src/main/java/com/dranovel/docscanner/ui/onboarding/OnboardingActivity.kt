/*
 * Runs the four-page onboarding flow, with the view model's pageState as the single record of the
 * current page. User swipes write into pageState, and pageState changes move the pager back;
 * isSyncingPager stops that loop from feeding itself. The buttons and the back key act according
 * to pageState. Collectors relabel the buttons for each page, show progress while loading, and
 * hide skip during loading. Events from the view model go to OnboardingEventCollector for the
 * whole of onCreate's lifetime.
 */
package com.dranovel.docscanner.ui.onboarding

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.mvrx.viewModel
import com.dranovel.docscanner.R
import app.databinding.OnboardingBinding
import app.onboarding.OnboardingEventCollector
import com.dranovel.docscanner.ui.shared.AppMavericksView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import localization2.LocalizedActivity
import app.onboarding.OnboardingViewModel
import org.koin.android.ext.android.inject
import pager.PagerItem
import pager.PagerItemAdapter
import app.settings2.SettingsStore
import app.ui.WindowUtils
import app.ui.launchInRepeatOnLifecycle

class OnboardingActivity : LocalizedActivity(), AppMavericksView {
  val viewModel: OnboardingViewModel by viewModel()

  lateinit var binding: OnboardingBinding

  val appSettings: SettingsStore by inject()

  /**
   * Back does nothing while loading. Past the first page it steps back one page. Only on page 0
   * does it fall through to the default handling, which closes the activity.
   */
  override fun onBackPressed() {
    when {
      viewModel.loadingState.value -> return

      viewModel.pageState.value > 0 -> {
        // Lowering pageState is enough, because the pageState collector moves the pager to match.
        viewModel.pageState.value -= 1
        return
      }
      else -> super.onBackPressed()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = OnboardingBinding.inflate(layoutInflater)
    setContentView(binding.root)

    WindowUtils.setSystemBarsStyle(this, isLight = false, isLightNavigation = false)

    // The ids 0 to 3 match the page numbers checked by the button handlers and the label mapping
    // below. This list must be set before those collectors read viewPagerItems.size.
    viewPagerItems =
      listOf(
        PagerItem(id = 0, createFragment = ::OnboardingStep1Fragment),
        PagerItem(id = 1, createFragment = ::OnboardingStep2Fragment),
        PagerItem(id = 2, createFragment = ::OnboardingStep3Fragment),
        PagerItem(id = 3, createFragment = ::OnboardingStep4Fragment)
      )

    // Setup ViewPager.
    run {
      val adapter = PagerItemAdapter(supportFragmentManager, lifecycle)
      adapter.items = viewPagerItems
      binding.pager.adapter = adapter
      binding.pager.registerOnPageChangeCallback(
        object : ViewPager2.OnPageChangeCallback() {
          override fun onPageSelected(position: Int) {
            // isSyncingPager is true only while the pageState collector sets currentItem. So only
            // pages the user selects are written back, and a programmatic move does not loop.
            if (!isSyncingPager) viewModel.pageState.value = position
          }
        }
      )
      binding.dotsIndicator.attachTo(binding.pager)
    }

    // Moves the pager to the page held by the view model.
    viewModel.pageState
      .onEach { page ->
        isSyncingPager = true
        // The flag is raised around this assignment so that any page-change callback fired during
        // it is ignored.
        binding.pager.currentItem = page
        isSyncingPager = false
      }
      .launchIn(lifecycleScope)

    binding.primaryButton.setOnClickListener {
      when (viewModel.pageState.value) {
        // Page 3 is the last of the four pages. Only there does the primary button finish
        // onboarding, storing the completed flag before starting the app.
        3 -> {
          appSettings.isOnboardingCompleted = true
          viewModel.startApp()
        }
        else -> viewModel.onPageNext()
      }
    }

    binding.skipButton.setOnClickListener { viewModel.skipOnboardingTask(this@OnboardingActivity) }
    binding.secondaryButton.setOnClickListener {
      when (viewModel.pageState.value) {
        // This case matches the visibility rule below, under which the secondary button shows only
        // on page 2.
        2 -> viewModel.onDeclineMsTask(this@OnboardingActivity)
        else -> {} // Nothing to do
      }
    }

    launchInRepeatOnLifecycle(viewModel.pageState
      .onEach { page ->
        binding.primaryButton.text =
          getString(
            when (page) {
              0 -> R.string.onboardingStep1_startBtn
              1 -> R.string.onboardingStep2_agreeBtn
              2 -> R.string.onboardingStep3_grantBtn
              // Any page outside 0 to 3 reaches the else branch and throws, so pageState must stay
              // within the pager's range.
              3 -> R.string.onboardingStep4_finishBtn
              else -> throw IllegalStateException()
            }
          )
        // With four items, the secondary button shows only on page 2 (4 - 2), and skip shows on
        // pages 0 to 2.
        binding.secondaryButton.isVisible = page == viewPagerItems.size - 2
        binding.skipButton.isVisible = page < viewPagerItems.size - 1
      }, this, Lifecycle.State.STARTED)

    // This collector and the page collector both set skip visibility, so this one also keeps the
    // page rule that hides skip on the last page.
    launchInRepeatOnLifecycle(viewModel.loadingState
      .onEach {
        // For example, loading on page 1 hides skip. When loading ends, skip shows again because 1
        // < 3. On page 3 it stays hidden either way.
        binding.skipButton.isVisible = !it && viewModel.pageState.value < viewPagerItems.size - 1
      }, this, Lifecycle.State.STARTED)

    launchInRepeatOnLifecycle(viewModel.loadingState
      .onEach { binding.progressBar.isVisible = it }, this, Lifecycle.State.STARTED)

    // The start event opens the next screen (main, or the special offer) and closes onboarding.
    launchInRepeatOnLifecycle(viewModel.events.receiveAsFlow()
      .onEach { event -> OnboardingEventCollector(this).invokeSuspend(event) }, this, Lifecycle.State.STARTED)
  }

  // Views are updated from the view model's flows instead.
  override fun invalidate() {}

  /**
   * This is lateinit and assigned early in onCreate. Reading it before that throws.
   */
  lateinit var viewPagerItems: List<PagerItem>

  /**
   * This flag is only set around the pager update in the pageState collector.
   */
  private var isSyncingPager = false

  companion object {
    const val START_INDEX = 0
  }
}
