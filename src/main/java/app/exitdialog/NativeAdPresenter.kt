package app.exitdialog

import advertising.AdItem
import advertising.AdvertisingManager
import app.ads.admob.AdMobExitDialogHolder
import app.ads.admob.AdMobNativeAd
import app.analytics.Events
import app.databinding.AdPanelBinding
import app.databinding.NativeAdLargeBinding
import app.ui.HostActivity
import app.ui.epoxy.MultiCaseFunction0
import app.ui.handlers.FragmentActions
import android.view.LayoutInflater
import android.view.View
import kotlinx.coroutines.Job
import S2.l_2

/**
 * Handles native ad display logic for the exit dialog.
 * Manages ad state, binding, and view visibility.
 */
internal class NativeAdPresenter(
    private val activity: HostActivity,
    advertisingManager: AdvertisingManager,
) {
    lateinit var binding: AdPanelBinding

    var loadedAd: AdItem? = null
    var displayedAd: AdItem? = null

    var fadeDone = false
    var fadeJob: Job? = null

    internal lateinit var dialog: androidx.appcompat.app.d_2
    internal lateinit var adViewHelper: FragmentActions
    internal lateinit var adManager: FolderRenameDialogState
    internal lateinit var adViewHolder: MultiCaseFunction0

    internal lateinit var nativeAdViewBinder: AdMobExitDialogHolder

    /**
     * Binds the loaded native ad to the view.
     * Skips if the ad is already displayed.
     */
    fun bindNativeAd() {
        val ad = loadedAd
        // Identity check. When the same ad, or null, arrives again, this returns before rebinding
        // views or sending the event again.
        if (displayedAd === ad) return
        displayedAd = ad

        // displayedAd is already recorded as null here, so a later non-null ad still gets bound.
        if (ad == null) return
        val binder = nativeAdViewBinder
        if (ad is AdMobNativeAd) {
            val nativeAd = ad.nativeAd
            if (nativeAd != null) {
                // Inflate the ad layout into the container on first use
                var adBinding = binder.adBinding
                // The ad layout is inflated once and kept on the binder. Later ads reuse the same
                // views.
                if (adBinding == null) {
                    val context = binder.context
                    val inflater = LayoutInflater.from(
                        n.c_2(context.value.applicationContext, context.value.theme),
                    )
                    val container = binder.container
                    adBinding = NativeAdLargeBinding.inflate(inflater, container, false)
                    container.addView(adBinding.root)
                    binder.adBinding = adBinding
                }
                adBinding.adHeadline.text = nativeAd.headline
                adBinding.adCallToAction.text = nativeAd.callToAction
                adBinding.adBody.text = nativeAd.body ?: ""
                adBinding.adIcon.visibility = if (nativeAd.icon == null) View.GONE else View.VISIBLE
                val icon = nativeAd.icon
                if (icon?.drawable != null) {
                    binder.requestManager.value?.n()?.o(icon.drawable)?.e(l_2.b)?.v()?.D(adBinding.adIcon)
                } else if (icon?.uri != null) {
                    binder.requestManager.value?.o(icon.uri)?.D(adBinding.adIcon)
                } else {
                    binder.requestManager.value?.m(com.bumptech.glide.h_2.b_2(adBinding.adIcon))
                }
                val adView = adBinding.root
                // Asset views are assigned before setNativeAd, so they are in place when the ad is
                // attached.
                adView.headlineView = adBinding.adHeadline
                adView.callToActionView = adBinding.adCallToAction
                adView.bodyView = adBinding.adBody
                adView.iconView = adBinding.adIcon
                adView.mediaView = adBinding.adMediaView
                adView.setNativeAd(nativeAd)
            }
        }

        // Track ad shown analytics (only once per ad)
        Events.EXIT_DIALOG.view("ad").send()
    }

    /**
     * Updates view visibility based on ad state.
     */
    fun updateViewVisibility() {
        val ad = displayedAd
        val shouldHideAd = ad != null && !ad.isPersistent && !ad.isClosable
        // The ad container is shown only when a displayed ad is neither persistent nor closable.
        // In every other case, including no ad, the stub is shown.
        binding.stubView.visibility = if (shouldHideAd) View.GONE else View.VISIBLE
        binding.adContainer.visibility = if (shouldHideAd) View.VISIBLE else View.GONE
    }
}
