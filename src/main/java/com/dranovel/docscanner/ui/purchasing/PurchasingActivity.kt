/*
 * Shows the purchase screen. It reads Arguments from the intent, wires the close, buy and
 * background taps, and subscribes to PurchasingState fields to show price, subtitle and progress
 * through the purchasing2 extension functions. Whether viewModel.purchaseSettings is non-null
 * decides the footer shimmer, the product the buy button launches, and whether price or subtitle
 * is rendered. Every close path runs through closeScreen, which finishes at most once.
 */
package com.dranovel.docscanner.ui.purchasing

import app.analytics.Events
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.viewModel
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.main.MainActivity
import com.dranovel.docscanner.ui.shared.AppMavericksView
import app.databinding.ItemRowBinding
import app.ui.WindowUtils
import insets.doOnApplyWindowInsets
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import localization2.LocalizedActivity
import org.koin.android.ext.android.inject
import purchase.PurchaseStateController
import app.purchasing2.PurchasingState
import app.purchasing2.setupBuyButtonAnimation
import app.purchasing2.setupSpecialOffer
import app.purchasing2.updateBuyButtonPrice
import app.purchasing2.updateBuyButtonSubtitle
import app.purchasing2.updateProgress

class PurchasingActivity : LocalizedActivity(), AppMavericksView {
    @Parcelize
    data class Arguments(
        val source: String? = null,
        val showAnimation: Boolean = false,
        val backToMain: Boolean = false,
        val dismissBadge: Boolean = true
    ) : Parcelable

    internal lateinit var binding: ItemRowBinding

    private lateinit var args: Arguments

    /**
     * Set on the first closeScreen call, so repeated back presses or taps start MainActivity and
     * call finish no more than once.
     */
    private var finishStarted = false

    internal var purchaseStarted = false

    internal val viewModel: PurchasingViewModel by viewModel()

    private val purchaseState: PurchaseStateController by inject()

    /**
     * True only while setupBuyButtonAnimation runs; background taps are ignored during that time
     * so the screen cannot close mid-animation.
     */
    private var animating = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ItemRowBinding.inflate(layoutInflater)
        // args is lateinit and is read by closeScreen, so it is assigned here before any click
        // listener can fire.
        args = IntentCompat.getParcelableExtra(intent, "@args", Arguments::class.java) ?: Arguments()

        setContentView(binding.root)

        binding.root.doOnApplyWindowInsets { view, insets, padding ->
            view.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        }

        WindowUtils.setSystemBarsStyle(this, isLight = false, isLightNavigation = true)

        binding.headerLayout.doOnApplyWindowInsets { view, insets, padding ->
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                updateMargins(top = padding.top)
            }
        }

        binding.iconView.setOnClickListener {
            closeScreen()
        }

        // The buy button (as app.ui.binding.MenuClickListener case 3): the special offer's product
        // while an offer runs, the base product otherwise; a flow that does not open shows a toast.
        binding.frame.setOnClickListener {
            val productId = if (viewModel.purchaseSettings != null) "premium" else "premium_base"
            val purchaseManager = viewModel.initiatePurchasePremiumUseCase.premiumUpgradeManager.purchaseManager
            // A null viewModel.source is reported to the purchase flow as "unknown".
            if (!purchaseManager.launchPurchaseFlow(this, productId, viewModel.source ?: "unknown")) {
                Toast.makeText(this, R.string.purchasing_purchaseFailed, Toast.LENGTH_SHORT).show()
            }
        }

        // Any Throwable from loading or starting the shimmer is swallowed, so a failure only
        // leaves the footer static.
        binding.footerLayout.isVisible = viewModel.purchaseSettings != null
        if (viewModel.purchaseSettings != null) {
            try {
                val anim = AnimationUtils.loadAnimation(this, R.anim.shimmer)
                binding.footerLayout.startAnimation(anim)
            } catch (e: Throwable) {
            }
        }

        lifecycleScope.launch {
            setupSpecialOffer()
        }

        binding.contentLayout.setOnClickListener {
            if (!animating) {
                closeScreen()
            }
        }
        // The content starts fully transparent and not clickable; the coroutine clears animating
        // once setupBuyButtonAnimation returns.
        if (args.showAnimation) {
            binding.contentLayout.isClickable = false
            binding.contentLayout.alpha = 0f
            lifecycleScope.launch {
                animating = true
                setupBuyButtonAnimation()
                animating = false
            }
        }

        // With purchase settings present, both product infos feed the price so the offer can be
        // compared with the regular product; otherwise only productInfo drives the subtitle.
        if (viewModel.purchaseSettings != null) {
            viewModel.onEach(
                PurchasingState::productInfo,
                PurchasingState::specialOfferProductInfo
            ) { productInfo, specialOfferProductInfo ->
                updateBuyButtonPrice(productInfo, specialOfferProductInfo)
            }
        } else {
            viewModel.onEach(PurchasingState::productInfo) { productInfo ->
                updateBuyButtonSubtitle(productInfo)
            }
        }

        viewModel.onEach(PurchasingState::progress) { progress ->
            updateProgress(progress)
        }

        // Sent on every onCreate, so recreating the activity logs another "open".
        Events.PurchasingEvents.event("open").send()

        // dismissBadge defaults to true, so the purchasing state is reset unless the caller opts
        // out.
        if (args.dismissBadge) {
            purchaseState.resetPurchasing()
        }
    }

    /**
     * Back goes through closeScreen so backToMain and the single-finish guard apply here too.
     */
    override fun onBackPressed() {
        closeScreen()
    }

    internal fun closeScreen() {
        if (finishStarted) {
            return
        }
        finishStarted = true
        // MainActivity is started before finish so the user lands there instead of the previous
        // task entry.
        if (args.backToMain) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    /**
     * Empty because the screen is updated by the onEach subscriptions in onCreate, not by
     * re-rendering the whole state.
     */
    override fun invalidate() = Unit
}
