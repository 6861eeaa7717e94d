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
import app.analytics.AdvertisingEvents
import app.databinding.NativeAdSmallBinding
import app.databinding.StubContainerBinding
import app.log.AppLog
import app.logging.AdLoggerFactory
import app.ui.layoutInflater
import app.util.collectEach
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.lang.ref.WeakReference

class NativeAdItemView(context: Context) : FrameLayout(context), KoinComponent {

  companion object {
    private var instanceCount = 0
  }

  /**
   * Each instance takes the next counter value for its logger name, e.g. HomeListNativeAdView0,
   * then HomeListNativeAdView1.
   */
  private val logger = AdLoggerFactory.create(AppLog.TAG, "HomeListNativeAdView${instanceCount++}")

  private val advertisingManager by inject<AdvertisingManager>()

  /**
   * Collects on the main thread, so setActiveAd can touch views directly.
   */
  private val coroutineScope = MainScope()

  private var adSlotJob: Job? = null

  var adSlot: NativeAdSlot? = null
    set(value) {
      // Re-setting the same slot keeps the existing registration and collection.
      if (field == value) {
        return
      }
      logger.debug("setAdSlot: %s -> %s", field, value)
      // Visible-view registration moves from the old slot to the new one.
      field?.unregisterVisibleView(this)
      value?.registerVisibleView(this)
      field = value
      // Stops the old slot's flow so its ads cannot overwrite the new slot's.
      adSlotJob?.cancel()
      adSlotJob = null
      if (value == null) {
        setActiveAd(null)
      } else {
        adSlotJob =
          coroutineScope.launch {
            value.adFlow().collectEach {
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

  private val adMobSource = advertisingManager.adMobSource
  private val holder =
    AdMobContainerHolder(
      binding.frame,
    )

  init {
    // The click handler can only go on the stub's layout once it has been inflated.
    binding.stub.setOnInflateListener { _, inflated ->
      inflated.setOnClickListener {
        onFallbackAdClick?.invoke()
      }
    }

    // Making a ViewStub visible inflates it, so fallback content shows until an ad arrives.
    binding.stub.visibility = View.VISIBLE
  }

  private fun setActiveAd(ad: AdItem?) {
    // The same ad again is ignored, so its impression is not reported twice.
    if (activeAd == ad) {
      return
    }
    logger.debug("setActiveAd: %s -> %s", activeAd, ad)
    if (ad != null) {
      val now = SystemClock.elapsedRealtime()
      // Only the first display stamps lastShownTime, in elapsedRealtime milliseconds. Later
      // re-shows keep it.
      if (ad.lastShownTime <= 0L) {
        ad.lastShownTime = now
      }
    }
    activeAd = ad
    // Only ads that are neither closable nor persistent are rendered in the frame and counted as
    // impressions.
    if (ad != null && !ad.isClosable && !ad.isPersistent) {
      when (ad) {
        is AdMobNativeAd -> {
          val nativeAd = ad.nativeAd
          if (nativeAd != null) {
            // Inflate the small native ad layout once and reuse it afterwards.
            val smallBinding = holder.binding1
                ?: run {
                  val inflater =
                    holder.inflater?.get()
                      ?: LayoutInflater.from(
                        ContextThemeWrapper(holder.context.applicationContext, holder.context.theme),
                      ).also { holder.inflater = WeakReference(it) }
                  val newBinding =
                    NativeAdSmallBinding.inflate(
                      inflater,
                      holder.root,
                      false,
                    )
                  // Runs once per holder. Later ads reuse holder.binding1.
                  holder.root.addView(newBinding.root)
                  holder.binding1 = newBinding
                  return@run newBinding
                }
            smallBinding.bodyText.text = nativeAd.headline
            smallBinding.headlineText.text = nativeAd.body
            smallBinding.callToActionButton.text = nativeAd.callToAction
            smallBinding.iconImage.visibility =
              if (nativeAd.icon != null) View.VISIBLE else View.GONE
            val icon = nativeAd.icon
            val drawable = icon?.drawable
            val plugin = holder.plugin
            if (drawable != null) {
              plugin
                ?.n()
                ?.o(drawable)
                ?.v()
                ?.e(S2.l_2.b)
                ?.D(smallBinding.iconImage)
            } else if (icon?.uri != null) {
              plugin
                ?.o(icon.uri)
                ?.D(smallBinding.iconImage)
            } else {
              plugin?.m(com.bumptech.glide.h_2.b_2(smallBinding.iconImage))
            }
            // AdMob expects asset views to be assigned before setNativeAd so it can track them.
            smallBinding.adView.apply {
              headlineView = smallBinding.bodyText
              bodyView = smallBinding.headlineText
              callToActionView = smallBinding.callToActionButton
              iconView = smallBinding.iconImage
              setNativeAd(nativeAd)
            }
          }
        }
      }
      // Posted, so the callback runs after this update rather than inside it.
      post {
        onAdImpression?.invoke()
      }
    }
    // The stub and the frame are exclusive. A null, closable or persistent ad shows the stub; any
    // other ad shows the frame.
    val visible = ad == null || ad.isClosable || ad.isPersistent
    binding.stub.visibility = if (visible) View.VISIBLE else View.GONE
    binding.frame.visibility = if (ad == null || visible) View.GONE else View.VISIBLE
  }

  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    // Counted on every ACTION_UP while a non-closable ad is active, even if a child consumes the
    // touch.
    if (event.actionMasked == MotionEvent.ACTION_UP) {
      val activeAd = this.activeAd
      if (activeAd != null && !activeAd.isClosable) {
        AdvertisingEvents.NetworkClick.inc("nativeAd").log()
        onAdClick?.invoke()
      }
    }
    // Always forwards, so children still get the event.
    return super.dispatchTouchEvent(event)
  }
}
