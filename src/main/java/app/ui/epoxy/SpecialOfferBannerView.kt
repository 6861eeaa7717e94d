/*
 * Banner card with a discount title and a countdown to an end time. It refreshes every second
 * while attached and while its lifecycle is at least STARTED. The discount and end-time setters
 * only store values, and the text changes on the next refresh, from the ticker or a direct call.
 * refresh caches the last strings so unchanged text is not set again, and the countdown label
 * hides once no whole second remains.
 */
package app.ui.epoxy

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import app.databinding.CardLabelBinding
import app.ui.layoutInflater
import app.util.formatDuration
import com.google.android.material.card.MaterialCardView
import com.dranovel.docscanner.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * Special Offer banner.
 */
class SpecialOfferBannerView(context: Context) : FrameLayout(context) {
    var onClick: OnClickListener? = null

    private val binding: CardLabelBinding =
        layoutInflater.inflate(2131558507, this, false)
            .also { addView(it) }
            .let { view ->
                // Required by the layout, not kept in the binding
                ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362013)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362013)
                    )
                val badgeView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362025)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362025)
                    )
                val card = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362096)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362096)
                    )
                val labelOne = ViewBindings.findChildViewById<TextView>(view, 2131362332)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362332)
                    )
                // Required by the layout, not kept in the binding
                ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362346)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362346)
                    )
                val labelTwo = ViewBindings.findChildViewById<TextView>(view, 2131362761)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362761)
                    )
                CardLabelBinding(view as FrameLayout, badgeView, card, labelOne, labelTwo)
            }
            .apply {
                // Only the card forwards clicks, not the whole banner frame; onClick is read at
                // click time.
                card.setOnClickListener { onClick?.onClick(it) }
            }

    /**
     * null selects the default title without a percentage.
     */
    private var discountPercent: Int? = null
    /**
     * Epoch milliseconds, compared with the current time. The default 0 lies in the past, so the
     * countdown stays hidden until this is set.
     */
    private var endTimeMillis: Long = 0L

    private var tickerJob: Job? = null
    /**
     * The last texts written, compared in refresh to skip redundant setText calls each second.
     */
    private var lastText: String? = null
    private var lastTimeText: String? = null

    fun setBadgeActive(active: Boolean) {
        binding.badgeView.isVisible = active
    }

    fun setDiscountPercent(percent: Int?) {
        // Takes effect only on the next refresh.
        discountPercent = percent
    }

    fun setSpecialOfferEndTime(endMillis: Long) {
        endTimeMillis = endMillis
    }

    fun refresh() {
        val percentInt = discountPercent
        val discount = when {
            // For example, 30 is formatted as "30%" before it goes into the title.
            percentInt != null -> context.getString(R.string.special_offer_banner_title, "$percentInt%")
            else -> context.getString(R.string.special_offer_banner_title_default)
        }
        if (lastText != discount) {
            binding.labelOne.text = discount
            lastText = discount
        }
        // Whole seconds left, truncated and clamped at 0. With 90_500 ms left this gives 90; with
        // 999 ms left or an end in the past it gives 0.
        val remain = max((endTimeMillis - System.currentTimeMillis()) / 1000L, 0L)
        // Hidden at 0, but its text is still updated, so it is current when shown again.
        binding.labelTwo.isVisible = remain > 0L
        val timeText =
            context.getString(R.string.special_offer_banner_subtitle, formatDuration(remain))
        if (lastTimeText != timeText) {
            binding.labelTwo.text = timeText
            lastTimeText = timeText
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val owner = findViewTreeLifecycleOwner()
        // Cancels any earlier ticker so that reattaching does not run two loops.
        tickerJob?.cancel()
        // Without a view tree lifecycle owner no ticker starts, and the banner updates only
        // through direct refresh calls.
        tickerJob = owner?.lifecycleScope?.launch {
            // repeatOnLifecycle cancels the loop when the lifecycle drops below STARTED and
            // restarts it on return, so refresh runs at once after each start.
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                while (true) {
                    refresh()
                    // refresh comes before the delay, so the first update is immediate.
                    delay(1_000L)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the loop; the next attach starts a new one.
        tickerJob?.cancel()
        tickerJob = null
    }
}
