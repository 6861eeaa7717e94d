/*
 * Shows the purchase screen and connects it to PurchasingViewModel. The view model's special
 * offer, read once when the view is created, decides whether the buy button offers the special
 * item or the yearly item. Button text, the remaining-time label and the busy indicator follow
 * view-model state through onEach. Buy taps go to the view model together with the hosting
 * activity, and the results come back as one-off effects collected in lifecycleScope. Whether the
 * screen was opened from onboarding changes both the back behaviour and a delayed reveal of the
 * buy button.
 */
package com.dranovel.docscanner.ui.purchasing

import analytics.AppEvents
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import backpress.BackPressHandler
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.dranovel.docscanner.R
import com.dranovel.docscanner.databinding.FragmentPurchasingBinding
import com.dranovel.docscanner.ui.home.HomeFragment
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import insets.doOnApplyWindowInsets
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import navigation.navigateBack
import navigation.navigateTo
import purchasing.PurchasingState
import purchasing.PurchasingToHomeDirection
import screen.ScreenStyle
import screen.ScreenStyleProvider

class PurchasingFragment :
    BaseAppFragment<FragmentPurchasingBinding>(FragmentPurchasingBinding::inflate),
    AppMavericksView,
    ScreenStyleProvider,
    BackPressHandler {
    /**
     * Navigation arguments for this screen: transitionOptions is applied in onCreate, and
     * fromOnboarding switches both the back behaviour and the delayed button reveal.
     */
    @Parcelize
    data class Arguments(
        val transitionOptions: TransitionOptions,
        val source: String?,
        val fromOnboarding: Boolean,
    ) : Parcelable

    private var initialized = false
    private val args by args<Arguments>()
    private val viewModel: PurchasingViewModel by fragmentViewModel()

    override fun invalidate() {}

    override fun createScreenStyle(): ScreenStyle = ScreenStyle()

    /**
     * Returns true in both branches, so every back press is treated as handled here.
     */
    override fun onBackPressed(): Boolean {
        if (args.fromOnboarding) {
            // Coming from onboarding, so leave to the home screen instead of going back
            val transitionOptions = TransitionOptions.SharedAxis(1, true)
            // The exit transition is set on this fragment before navigating, so the transition
            // used for leaving matches the options handed to the home screen.
            transitionOptions.applyExit(this)
            navigateTo(PurchasingToHomeDirection(HomeFragment.Arguments(transitionOptions)))
        } else {
            navigateBack()
        }
        return true
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate, which runs before the view exists, so the transitions are already
        // set when the fragment enters.
        args.transitionOptions.apply(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The header's top margin follows the system bar inset, which keeps the header below the
        // status bar.
        binding.headerContainer.doOnApplyWindowInsets { headerView, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            headerView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.top
            }
        }

        binding.closeBtn.setOnClickListener {
            navigateBack()
        }

        // Read only once per view creation, so this value fixes which of the two onEach bindings
        // further down is used for the life of this view.
        val specialOffer = viewModel.specialOffer

        binding.specialOfferGroup.isVisible = specialOffer != null
        if (specialOffer != null) {
            // If the animation fails to load or start, the error is swallowed and the offer group
            // simply appears without zooming.
            try {
                val zoomInAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.special_offer_zoom)
                binding.specialOfferGroup.startAnimation(zoomInAnim)
            } catch (e: Throwable) {
                // The zoom animation is only decorative
            }
        }

        lifecycleScope.launch {
            viewModel.uiEffectStream.collect { effect ->
                when (effect) {
                    PurchasingUiEffect.Invalid -> { /* no-op */ }
                    is PurchasingUiEffect.BuyResult -> {
                        // An error takes precedence over the result, and a non-successful result
                        // with no error leaves the screen open.
                        if (effect.err != null) {
                            Toast.makeText(requireContext(), R.string.error_generic, Toast.LENGTH_SHORT).show()
                        } else if (effect.result == PurchasingViewModel.BuyResult.SUCCESSFUL) {
                            navigateBack()
                        }
                    }
                }
            }
        }

        // The activity is captured once here and passed to every purchase call.
        val activity = requireActivity()
        binding.buyButton.setOnClickListener {
            viewModel.purchase(activity)
        }

        // From onboarding, the button stays invisible and unclickable for 700 ms, then fades in
        // over 500 ms; isEnabled is still controlled separately by isPurchasing.
        if (args.fromOnboarding) {
            // Keep the buy button hidden and disabled until it is revealed
            binding.buyButton.isClickable = false
            binding.buyButton.alpha = 0.0f
            lifecycleScope.launch {
                delay(700)
                binding.buyButton.isClickable = true
                binding.buyButton.animate().alpha(1.0f).setDuration(500)
            }
        }

        if (specialOffer != null) {
            viewModel.onEach(
                PurchasingState::specialPurchaseItem,
                PurchasingState::remainingTimeText,
            ) { specialPurchaseItem, remainingTimeText ->
                binding.buyButtonTitle.text = getString(R.string.purchasing_buyLifetime)
                // Shows an empty subtitle until the special item's price is known.
                binding.buyButtonSubtitle.text = specialPurchaseItem?.formattedPrice ?: ""
                binding.specialOfferRemainingText.text = remainingTimeText
            }
        } else {
            viewModel.onEach(PurchasingState::yearlyPurchaseItem) { yearlyPurchaseItem ->
                binding.buyButtonTitle.text = getString(R.string.purchasing_buyYearly)
                binding.buyButtonSubtitle.text =
                    getString(R.string.purchasing_perYear, yearlyPurchaseItem?.formattedPrice)
            }
        }

        // Disabling the button while a purchase runs stops repeated taps from starting another
        // purchase, and the progress view shows in the button's place.
        viewModel.onEach(PurchasingState::isPurchasing) { isPurchasing ->
            binding.buyButton.isEnabled = !isPurchasing
            binding.buyProcessing.isVisible = isPurchasing
        }

        // Sent every time the view is created, so a screen whose view is rebuilt sends the event
        // again.
        AppEvents.Purchasing.event("open").send()
    }
}
