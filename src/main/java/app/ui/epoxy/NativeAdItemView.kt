/*
 * Shows either a native ad or a fallback stub view, driven by the NativeAdSlot assigned to adSlot.
 * Assigning a slot registers this view with it and collects its adFlow on the main scope. Each
 * AdItem goes to setActiveAd, which fills a small ad layout inflated on first use, loads the icon
 * with Glide and posts an impression callback. Null, closable or persistent ads show the stub
 * instead. A touch release while a non-closable ad is active logs a click event and calls
 * onAdClick.
 */
package app.ui.epoxy

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import advertising.AdItem
import advertising.AdvertisingManager
import advertising.NativeAdSlot
import app.ads.admob.AdMobContainerHolder
import app.ads.admob.AdMobNativeAd
import app.analytics.Events
import app.databinding.NativeAdSmallBinding
import app.databinding.StubContainerBinding
import logging.AppLog
import logging.AdLoggerFactory
import app.ui.layoutInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.lang.ref.WeakReference

class NativeAdItemView(context: Context) : FrameLayout(context), KoinComponent {

  companion object {
    /**
     * Counter shared by all instances that gives each logger a distinct numbered tag.
     */
    private var instanceCount = 0
  }

  private val logger = AdLoggerFactory.create(AppLog, "HomeListNativeAdView${instanceCount++}")

  private val advertisingManager by inject<AdvertisingManager>()

  private val coroutineScope = MainScope()

  private var adSlotJob: Job? = null

  var adSlot: NativeAdSlot? = null
    set(value) {
      // Assigning the same slot again returns early, so the collection is not restarted.
      if (field == value) {
        return
      }
      logger.debug("setAdSlot: $field -> $value")
      // The old slot is unregistered and its job cancelled before the new collection starts, so a
      // stale flow cannot overwrite the new slot's ad.
      field?.unregisterVisibleView(this)
      value?.registerVisibleView(this)
      field = value
      adSlotJob?.cancel()
      adSlotJob = null
      if (value == null) {
        setActiveAd(null)
      } else {
        adSlotJob =
          coroutineScope.launch {
            value.adFlow.collect {
              setActiveAd(it)
            }
          }
      }
    }

  private val binding = StubContainerBinding.inflate(layoutInflater, this, true)

  private var activeAd: AdItem? = null

  var onAdClick: (() -> Unit)? = null
  var onAdImpression: (() -> Unit)? = null
  var onFallbackAdClick: (() -> Unit)? = null

  val holder =
    AdMobContainerHolder(
      binding.view,
    )

  init {
    binding.viewStub.setOnInflateListener { _, inflated ->
      inflated.setOnClickListener {
        onFallbackAdClick?.invoke()
      }
    }

    // Making a ViewStub visible inflates it, so the fallback is in place before any slot arrives.
    binding.viewStub.visibility = View.VISIBLE
  }

  private fun setActiveAd(ad: AdItem?) {
    // A repeated emission of the same item is ignored, so it is not bound again and fires no
    // second impression.
    if (activeAd == ad) {
      return
    }
    logger.debug("setActiveAd: $activeAd -> $ad")
    if (ad != null) {
      val now = SystemClock.elapsedRealtime()
      // The time is only stamped while it is still zero or negative, so an item keeps the time of
      // its first activation.
      if (ad.lastShownTime <= 0L) {
        ad.lastShownTime = now
      }
    }
    activeAd = ad
    if (ad != null && !ad.isClosable && !ad.isPersistent) {
      when (ad) {
        is AdMobNativeAd -> {
          val nativeAd = ad.nativeAd
          if (nativeAd != null) {
            // Inflate the small native ad layout once and reuse it afterwards.
            val smallBinding = holder.binding
                ?: run {
                  val inflater =
                    holder.inflaterRef?.get()
                      ?: LayoutInflater.from(
                        ContextThemeWrapper(holder.root.context.applicationContext, holder.root.context.theme),
                      ).also { holder.inflaterRef = WeakReference(it) }
                  val newBinding =
                    NativeAdSmallBinding.inflate(
                      inflater,
                      holder.root,
                      false,
                    )
                  // Runs once per holder. Later ads reuse holder.binding.
                  holder.root.addView(newBinding.root)
                  holder.binding = newBinding
                  return@run newBinding
                }
            // headline goes into bodyText and body into headlineText, and the registration below
            // pairs the views the same way.
            smallBinding.bodyText.text = nativeAd.headline
            smallBinding.headlineText.text = nativeAd.body
            smallBinding.callToActionButton.text = nativeAd.callToAction
            smallBinding.iconImage.visibility =
              if (nativeAd.icon != null) View.VISIBLE else View.GONE
            val icon = nativeAd.icon
            val drawable = icon?.drawable
            val plugin = Glide.with(this)
            // A loaded drawable is used directly without disk caching, and otherwise the icon URI
            // is loaded. With neither, the reused image view is cleared so a previous ad's icon
            // does not linger.
            if (drawable != null) {
              plugin
                .load(drawable)
                .optionalCenterCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(smallBinding.iconImage)
            } else if (icon?.uri != null) {
              plugin
                .load(icon.uri)
                .into(smallBinding.iconImage)
            } else {
              plugin.clear(smallBinding.iconImage)
            }
            smallBinding.rootView.apply {
              headlineView = smallBinding.bodyText
              bodyView = smallBinding.headlineText
              callToActionView = smallBinding.callToActionButton
              iconView = smallBinding.iconImage
              setNativeAd(nativeAd)
            }
          }
        }
      }
      // Posted to a later main-thread message, and it fires for any new non-closable,
      // non-persistent item, even one that bound nothing.
      post {
        onAdImpression?.invoke()
      }
    }
    val visible = ad == null || ad.isClosable || ad.isPersistent
    binding.viewStub.visibility = if (visible) View.VISIBLE else View.GONE
    // For example, a closable ad gives visible true, which shows the stub and hides the container,
    // while a plain ad shows only the container.
    binding.view.visibility = if (ad == null || visible) View.GONE else View.VISIBLE
  }

  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    if (event.actionMasked == MotionEvent.ACTION_UP) {
      val activeAd = this.activeAd
      // Persistent ads count here too, since only closable ones are excluded, and the event still
      // reaches the children below.
      if (activeAd != null && !activeAd.isClosable) {
        Events.AdvertisingEvents.click("nativeAd").send()
        onAdClick?.invoke()
      }
    }
    return super.dispatchTouchEvent(event)
  }
}
