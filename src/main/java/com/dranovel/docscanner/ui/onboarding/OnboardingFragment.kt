/*
 * Shows a four-page onboarding pager with a dot indicator and Next, Skip and Start buttons. The
 * page list is built in onCreate, before onViewCreated passes it to the adapter and to the
 * page-change callback, so the lateinit field is always set before it is read. The callback shows
 * Start only on the last page. Skip jumps to the last page, and Start records in settings that
 * onboarding is done. Back moves the pager one page back and reports whether it used the press.
 */
package com.dranovel.docscanner.ui.onboarding

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import cd.SettingsRepository
import lf.OnboardingPageFour
import lf.OnboardingPageOne
import lf.OnboardingPageThree
import lf.OnboardingPageTwo
import od.DocumentRepository
import org.koin.android.ext.android.inject
import rf.BackPressHandler
import rh.DotsIndicatorAttacher
import yc.FragmentOnboardingBinding
import yf.OnboardingPagerAdapter
import yf.OnboardingPageItem

class OnboardingFragment :
  BaseAppFragment<FragmentOnboardingBinding>(FragmentOnboardingBinding::inflate),
  BackPressHandler {

  private lateinit var viewPagerItems: List<OnboardingPageItem>

  private val settings: SettingsRepository by inject()

  @Suppress("unused") private val documentRepository: DocumentRepository by inject()

  /**
   * Returns true when it moved back a page and false on the first page, so the caller can handle
   * Back itself. For example, on page 2 it goes to page 1 and returns true.
   */
  override fun onBackPressed(): Boolean {
    val currentItem = binding.viewPager.currentItem
    return if (currentItem > FIRST_PAGE_INDEX) {
      binding.viewPager.currentItem = currentItem - 1
      true
    } else {
      false
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Each entry pairs an index with a page object, and the list order sets the pager order and
    // lastIndex.
    viewPagerItems =
      listOf(
        OnboardingPageItem(0, OnboardingPageOne),
        OnboardingPageItem(1, OnboardingPageTwo),
        OnboardingPageItem(2, OnboardingPageThree),
        OnboardingPageItem(3, OnboardingPageFour))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val viewPagerAdapter =
      OnboardingPagerAdapter(childFragmentManager, lifecycle, viewPagerItems)

    binding.viewPager.adapter = viewPagerAdapter

    binding.viewPager.registerOnPageChangeCallback(
      object : ViewPager2.OnPageChangeCallback() {
        // With four items lastIndex is 3, so positions 0 to 2 show Next and Skip, and position 3
        // shows only Start.
        override fun onPageSelected(position: Int) {
          val lastPage = position == viewPagerItems.lastIndex
          binding.nextButton.visibility = if (lastPage) View.GONE else View.VISIBLE
          binding.startButton.visibility = if (lastPage) View.VISIBLE else View.GONE
          binding.skipButton.visibility = if (lastPage) View.GONE else View.VISIBLE
        }
      })

    DotsIndicatorAttacher().attach(binding.dotsIndicator, binding.viewPager)

    binding.nextButton.setOnClickListener {
      binding.viewPager.currentItem = binding.viewPager.currentItem + 1
    }

    // Start only writes onboardingDone into settings; this fragment has no navigation call of its
    // own here.
    binding.startButton.setOnClickListener { settings.update { it.copy(onboardingDone = true) } }

    binding.skipButton.setOnClickListener {
      // Jumping to the last page fires onPageSelected, which hides Next and Skip and shows Start.
      binding.viewPager.currentItem = viewPagerItems.lastIndex
    }
  }

  companion object {
    private const val FIRST_PAGE_INDEX = 0
  }
}
