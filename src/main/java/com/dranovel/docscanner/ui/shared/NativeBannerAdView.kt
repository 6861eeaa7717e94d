/*
 * Shows whatever ad its assigned NativeAdSlot currently emits. setAdSlot registers the view with
 * the slot and collects the slot's adFlow on a main-thread coroutine, handing each ad to
 * setActiveAd. setActiveAd either binds an AdMob native ad into a compact layout inside
 * frameContent, or shows cameraStub for closable or persistent ads. Impressions are reported
 * through onAdImpression. release detaches the slot and destroys the inflated native ad view.
 */
package com.dranovel.docscanner.ui.shared

import logging.AdLoggerFactory
import app.ads.admob.AdMobBannerViewHolder
import app.ads.admob.AdMobNativeAd
import advertising.AdItem
import advertising.AdvertisingManager
import advertising.NativeAdSlot
import app.analytics.Events
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.databinding.ContainerStubBinding
import app.databinding.NativeAdCompactBinding
import app.ui.layoutInflater
import com.bumptech.glide.Glide
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.AppLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.lang.ref.WeakReference

class NativeBannerAdView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0), KoinComponent {
    /**
     * Each instance takes the next counter value as part of its logger tag, so log lines from
     * separate views can be told apart.
     */
    private val logger = AdLoggerFactory.create(AppLog, "NativeBannerAdView${instanceCount++}")
    private val advertisingManager: AdvertisingManager by inject()
    var onAdImpression: (() -> Unit)? = null // function called on ad display
    var onAdClick: (() -> Unit)? = null // function called on ad click
    var onFallbackAdClick: (() -> Unit)? = null
    /**
     * MainScope dispatches on the main thread, so ads collected from the slot are applied to views
     * there.
     */
    private val coroutineScope = MainScope()
    private var adSlot: NativeAdSlot? = null
    private var activeAd: AdItem? = null
    private var adSlotJob: Job? = null
    private val binding = ContainerStubBinding.inflate(layoutInflater, this, true)
    private val adViewHolder: AdMobBannerViewHolder

    init {
        adViewHolder = AdMobBannerViewHolder(binding.frameContent)
        // The stub reports an impression when it is inflated, which happens the first time
        // setActiveAd makes it visible for a closable or persistent ad.
        binding.cameraStub.setOnInflateListener { _, _ ->
            notifyImpression(this)
        }
    }

    // Reuses a cached themed inflater when available and adds the compact native ad layout to the container.
    private fun inflateCompactAd(): NativeAdCompactBinding {
        // The inflater is held weakly in the holder; if it has been collected, a new themed one is
        // built and stored again.
        val inflater = adViewHolder.inflaterRef?.get()
            ?: LayoutInflater.from(
                ContextThemeWrapper(
                    adViewHolder.root.context.applicationContext,
                    adViewHolder.root.context.theme,
                ),
            ).also { adViewHolder.inflaterRef = WeakReference(it) }
        val container = adViewHolder.root
        // Inflated without attaching to the parent, then added once; the binding is kept in the
        // holder so later ads reuse it.
        val nativeAdLayout = NativeAdCompactBinding.inflate(inflater, container, false)
        container.addView(nativeAdLayout.root)
        adViewHolder.binding = nativeAdLayout
        return nativeAdLayout
    }

    private fun setActiveAd(ad: AdItem?) {
        // An equal ad is ignored, so repeated emissions of the same item neither rebind the views
        // nor report another impression.
        if (activeAd == ad) {
            return
        }

        logger.debug("setActiveAd: $activeAd -> $ad")

        if (ad != null) {
            val now = SystemClock.elapsedRealtime()
            // Stamped only on first activation; for example, 0 becomes the current elapsedRealtime
            // while 5000 stays 5000.
            if (ad.lastShownTime <= 0) {
                ad.lastShownTime = now
            }
        }

        activeAd = ad
        // Only ads that are neither closable nor persistent are bound here; an AdItem that is not
        // an AdMobNativeAd still posts an impression without any binding.
        if (ad != null && !ad.isClosable && !ad.isPersistent) {
            if (ad is AdMobNativeAd) {
                val nativeAd = ad.nativeAd
                if (nativeAd != null) {
                    val binding = adViewHolder.binding ?: inflateCompactAd()
                    binding.headlineText.text = nativeAd.headline
                    binding.callToActionButton.text = nativeAd.callToAction
                    binding.iconImage.visibility = if (nativeAd.icon != null) VISIBLE else GONE
                    val icon = nativeAd.icon
                    val iconBitmap = icon?.drawable
                    val iconUri = icon?.uri
                    val glide = Glide.with(this)
                    when {
                        // A ready drawable loads with no disk caching, a URI goes through Glide's
                        // default caching, and with neither, any earlier icon request is cleared
                        // so a previous ad's icon does not linger.
                        iconBitmap != null -> glide?.load(iconBitmap)?.optionalCenterCrop()
                            ?.diskCacheStrategy(
                                DiskCacheStrategy.NONE
                            )
                            ?.into(binding.iconImage)

                        iconUri != null -> glide?.load(iconUri)?.into(binding.iconImage)
                        else -> glide?.clear(binding.iconImage)
                    }
                    // Asset views are assigned before setNativeAd, so they are already set when
                    // the ad is attached.
                    binding.rootView.headlineView = binding.headlineText
                    binding.rootView.callToActionView = binding.callToActionButton
                    binding.rootView.iconView = binding.iconImage
                    binding.rootView.setNativeAd(nativeAd)
                }
            }
            // Deferred to a later main-loop turn, after the visibility changes below have been
            // applied.
            post {
                notifyImpression(this)
            }
        }

        // Closable or persistent ad: stub visible and frameContent gone. Plain ad: stub gone and
        // frameContent visible. Null: both gone.
        val hasContent = ad != null && (ad.isClosable || ad.isPersistent)
        binding.cameraStub.visibility =
            if (ad != null && hasContent) {
                VISIBLE
            } else {
                GONE
            }
        binding.frameContent.visibility =
            when {
                ad == null || hasContent -> GONE
                else -> VISIBLE
            }
    }

    private fun notifyImpression(view: NativeBannerAdView) {
        view.onAdImpression?.invoke()
    }

    /**
     * Clearing the slot first cancels collection and hides both containers. The native ad view is
     * then destroyed and detached, and the binding is dropped so a later ad inflates a fresh
     * layout.
     */
    fun release() {
        setAdSlot(null)
        val nativeAdLayout = adViewHolder.binding
        if (nativeAdLayout != null) {
            Glide.with(this).clear(nativeAdLayout.iconImage)
            val adView = nativeAdLayout.rootView
            adView.destroy()
            (adView.parent as? ViewGroup)?.removeView(adView)
            adViewHolder.binding = null
        }
    }

    /**
     * Any gesture ending in ACTION_UP inside this view or its children counts as a click on a
     * non-closable ad; the event is still dispatched normally and never consumed here.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_UP -> {
                activeAd?.let { adItem ->
                    if (!adItem.isClosable) {
                        Events.AdvertisingEvents.click("nativeAd").send()
                        this.onAdClick?.invoke()
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun setAdSlot(adSlot: NativeAdSlot?) {
        // Passing the same slot does nothing, leaving its registration and collection job in
        // place.
        if (this.adSlot == adSlot) {
            return
        }

        logger.debug("setAdSlot: ${this.adSlot} -> $adSlot")

        // The old registration is removed before the new one is added, so along this path the view
        // stays registered with at most one slot.
        this.adSlot?.unregisterVisibleView(this)

        adSlot?.registerVisibleView(this)
        this.adSlot = adSlot

        // Cancelling the previous collector first keeps an old slot's flow from overwriting ads
        // from the new one.
        adSlotJob?.cancel()
        adSlotJob = null
        if (adSlot == null) {
            setActiveAd(null)
        } else {
            this.adSlotJob = coroutineScope.launch {
                // collectLatest cancels a handler still running when a newer ad arrives.
                adSlot.adFlow.collectLatest { ad ->
                    setActiveAd(ad)
                }
            }
        }
    }

    companion object {
        /**
         * Shared by all instances; it only grows and serves just for logger tags.
         */
        private var instanceCount = 0
    }
}
