package app.exitdialog

import advertising.AdItem
import advertising.AdvertisingManager
import app.ads.admob.AdMobNativeAd
import app.analytics.Events
import app.databinding.AdPanelBinding
import app.databinding.NativeAdLargeBinding
import advertising.view.NativeAdViewBinder
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Handles native ad display logic for the exit dialog.
 * Manages ad state, binding, and view visibility.
 */
class NativeAdPresenter(
    val activity: AppCompatActivity,
    advertisingManager: AdvertisingManager,
) {
    lateinit var binding: AdPanelBinding

    var loadedAd: AdItem? = null
    var displayedAd: AdItem? = null

    var fadeDone = false
    var fadeJob: Job? = null

    var dialog: AlertDialog? = null
    lateinit var adViewHelper: () -> Unit
    lateinit var adManager: FolderRenameDialogState
    lateinit var adViewHolder: () -> Unit

    lateinit var nativeAdViewBinder: NativeAdViewBinder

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
                        ContextThemeWrapper(context.value.applicationContext, context.value.theme),
                    )
                    val container = binder.container
                    adBinding = NativeAdLargeBinding.inflate(inflater, container, false)
                    container.addView(adBinding.rootView)
                    binder.adBinding = adBinding
                }
                adBinding.headlineText.text = nativeAd.headline
                adBinding.callToActionButton.text = nativeAd.callToAction
                adBinding.bodyText.text = nativeAd.body ?: ""
                adBinding.iconImage.visibility = if (nativeAd.icon == null) View.GONE else View.VISIBLE
                val icon = nativeAd.icon
                if (icon?.drawable != null) {
                    binder.requestManager.value?.load(icon.drawable)?.into(adBinding.iconImage)
                } else if (icon?.uri != null) {
                    binder.requestManager.value?.load(icon.uri)?.into(adBinding.iconImage)
                } else {
                    binder.requestManager.value?.clear(adBinding.iconImage)
                }
                val adView = adBinding.rootView
                // Asset views are assigned before setNativeAd, so they are in place when the ad is
                // attached.
                adView.headlineView = adBinding.headlineText
                adView.callToActionView = adBinding.callToActionButton
                adView.bodyView = adBinding.bodyText
                adView.iconView = adBinding.iconImage
                adView.mediaView = adBinding.mediaView
                adView.setNativeAd(nativeAd)
            }
        }

        // Track ad shown analytics (only once per ad)
        Events.ExitDialogEvents.view("ad").send()
    }

    /**
     * Cancel closes the dialog and the app stays.
     */
    fun onCancelClick() {
        dialog?.dismiss()
    }

    /**
     * Exit closes the dialog and leaves the app.
     */
    fun onExitClick() {
        dialog?.dismiss()
        adManager.invoke()
    }

    /**
     * Remove ads closes the dialog and asks the main screen for the paywall.
     */
    fun onRemoveAdsClick() {
        dialog?.dismiss()
        adViewHolder.invoke()
    }

    /**
     * Each time the dialog closes, the next ad is loaded.
     */
    fun onDismissed() {
        adViewHelper.invoke()
    }

    /**
     * Shown: the ad (or its stub) is put in place and the buttons fade in.
     */
    fun onShown() {
        bindNativeAd()
        updateViewVisibility()
        fadeJob?.cancel()
        fadeJob = activity.lifecycleScope.launch(block = FadeButtonCoroutine(this))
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
