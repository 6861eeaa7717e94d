package app.onboarding

import com.dranovel.docscanner.ui.onboarding.OnboardingActivity

class PageChangeListener(private val activity: OnboardingActivity) :
    androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Swipes write the selected index into pageFlow, keeping it in step with the pager.
        activity.viewModel.pageFlow.value = position
    }
}
