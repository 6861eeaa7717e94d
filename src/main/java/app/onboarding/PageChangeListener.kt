package app.onboarding

import com.dranovel.docscanner.ui.onboarding.OnboardingActivity

class PageChangeListener(private val activity: OnboardingActivity) :
    androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Swipes write the selected index into pageState, keeping it in step with the pager.
        activity.viewModel.pageState.value = position
    }
}
