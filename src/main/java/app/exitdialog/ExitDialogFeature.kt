/*
 * Keeps a single exit dialog with a native ad for one activity and ties it to that activity's
 * lifecycle. The init block creates a NativeAdPresenter, inflates and binds the dialog layout,
 * wires the dialog's listeners and then starts the first ad load. startRefreshAd launches a
 * coroutine on a main-thread scope that runs loadAdWithRetry through handleLoadedAd. Each new ad
 * replaces the one held, which moves to retiredAds, and is bound into the dialog when it is
 * showing without an ad. onDestroy tears down the dialog, resets every held ad and cancels the
 * scope, after which refreshes do nothing.
 */
package app.exitdialog

import advertising.AdItem
import advertising.AdLoadResult
import advertising.AdUnit
import advertising.AdvertisingManager
import advertising.view.NativeAdViewBinder
import app.databinding.AdPanelBinding
import app.analytics.Events
import app.purchasing.IsPremiumAccessGrantedUseCase
import android.os.Build
import android.os.SystemClock
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dranovel.docscanner.ui.exitdialog.AdViewContainer
import com.dranovel.docscanner.ui.main.EventBus
import logging.AppLog
import java.lang.ref.WeakReference
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import settings.AdMobExitAdSupplier

class ExitDialogFeature(
    activity: AppCompatActivity,
    private val advertisingManager: AdvertisingManager,
    val eventBus: EventBus,
    val isPremiumAccessGrantedUseCase: IsPremiumAccessGrantedUseCase,
) : DefaultLifecycleObserver {
    /**
     * Built once from the supplier's result; the cast throws ClassCastException if that result is
     * not a String.
     */
    private val adRequest = AdUnit(AdMobExitAdSupplier().invoke() as String)
    /**
     * Coroutines run on the main dispatcher, so handleLoadedAd can touch dialog views directly;
     * cancelled in onDestroy.
     */
    private val scope = MainScope()
    /**
     * Holds the activity without keeping it from being garbage collected.
     */
    val activityRef = WeakReference(activity)

    /**
     * For premium users back at the root asks for a second press within 5 s instead of the dialog.
     */
    var lastBackPressedAt = 0L
    /**
     * Ads that a newer load replaced; they are reset and cleared in onDestroy, or by the
     * presenter's adViewHelper callback while pendingFlag is false.
     */
    val retiredAds = ArrayList<AdItem>()
    private var loadedAd: AdItem? = null
    /**
     * elapsedRealtime of the last successful load; stays 0 until one succeeds.
     */
    private var lastLoadTime = 0L
    /**
     * Set at the end of onDestroy; from then on onDestroy and startRefreshAd return at once.
     */
    private var destroyed = false
    private var refreshJob: Job? = null

    /**
     * Makes up to five attempts and returns null if all five end in Fallback, waiting a random
     * 0–149 ms after each Fallback. The feature's very first attempt uses requestAd; every later
     * one uses enqueueAdRequest.
     */
    private suspend fun loadAdWithRetry(): AdItem? {
        val ads = advertisingManager.getAdProvider()
        for (attempt in 1..5) {
            AppLog.debug("loadAdWithRetry: $attempt, isFirstLoad: $firstLoad")
            val loadResult = if (firstLoad) ads.requestAd(adRequest, "exit")
            else ads.enqueueAdRequest(adRequest, "exit")
            // Cleared after the first attempt whatever its result, so retries and later refreshes
            // all enqueue.
            firstLoad = false
            when (loadResult) {
                is AdLoadResult.Fallback -> delay(Random.nextLong(150L))
                is AdLoadResult.Success -> return loadResult.ad
            }
        }
        return null
    }

    private suspend fun handleLoadedAd() {
        val ad = loadAdWithRetry()
        AppLog.info("loadedAd: $ad")
        if (ad != null) {
            // The previous ad is moved to retiredAds instead of being reset here.
            loadedAd?.also { retiredAds += it }
            loadedAd = ad
            lastLoadTime = SystemClock.elapsedRealtime()
            if (!destroyed) {
                // A dialog that has faded out is left alone. The ad is bound at once only if the
                // dialog is showing and has nothing displayed; otherwise it waits in
                // dialog.loadedAd.
                dialog?.takeIf { !it.fadeDone }?.let { dialog ->
                    dialog.loadedAd = ad
                    val d = dialog.dialog
                    if (d != null && d.isShowing && dialog.displayedAd == null) {
                        dialog.bindNativeAd()
                        dialog.updateViewVisibility()
                    }
                }
            }
        }
    }

    /**
     * A new load starts only when no refresh job is active and more than 15 s have passed since
     * the last success. Example: success at 100000 ms, a call at 110000 gives 10000 ≤ 15000 and
     * returns, while a call at 116000 gives 16000 and launches.
     */
    fun startRefreshAd() {
        if (destroyed) return
        val currentRefreshJob = refreshJob
        if (currentRefreshJob == null || !currentRefreshJob.isActive) {
            if (SystemClock.elapsedRealtime() - lastLoadTime <= 15_000L) return
            AppLog.debug("startRefreshAd")
            refreshJob = scope.launch {
                handleLoadedAd()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    /**
     * Tears down in order: first the dialog and its views, then the ads it held, then the jobs and
     * the scope. destroyed is set last, and the guard above makes repeat calls no-ops.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if (destroyed) return
        AppLog.debug("onDestroy")

        dialog?.takeIf { !it.fadeDone }?.let { dialog ->
            dialog.fadeJob?.cancel()
            dialog.fadeJob = null
            dialog.displayedAd?.onReset()
            dialog.displayedAd = null
            dialog.loadedAd?.onReset()
            dialog.loadedAd = null
            // Clears the icon image request and destroys the native ad root view before the
            // binding is dropped.
            dialog.nativeAdViewBinder.run {
                adBinding?.also { viewBinding ->
                    requestManager.value?.clear(viewBinding.iconImage)
                    viewBinding.rootView.destroy()
                }
                adBinding = null
            }
            dialog.binding.adContainer.removeAllViews()
            dialog.dialog?.dismiss()
            dialog.dialog = null
            dialog.fadeDone = true
        }
        // Cleared even when the dialog had already faded out.
        dialog = null

        retiredAds.forEach { it.onReset() }
        retiredAds.clear()
        loadedAd?.onReset()
        loadedAd = null

        refreshJob?.cancel()
        refreshJob = null
        // A cancelled scope cannot launch again; the destroyed flag keeps startRefreshAd from
        // trying.
        scope.cancel()

        destroyed = true
    }

    private var firstLoad = true

    private var lastRequestTime = 0L

    /**
     * While true, the adViewHelper callback neither resets retired ads nor refreshes.
     */
    var pendingFlag = false

    var dialog: NativeAdPresenter? = null

    /**
     * Declared after all the properties it reads, so firstLoad, pendingFlag and dialog are already
     * initialised when it runs.
     */
    init {
        activity.lifecycle.addObserver(this)
        val presenter = NativeAdPresenter(activity, advertisingManager).apply {
            // Unless pendingFlag is set: reset and drop the retired ads, then refresh the ad.
            adViewHelper = { if (!pendingFlag) { retiredAds.forEach { it.onReset() }; retiredAds.clear(); startRefreshAd() } }
            adManager = FolderRenameDialogState(0, this@ExitDialogFeature, activity)
            // Posts ExitToTop on the event bus when the presenter invokes this callback.
            adViewHolder = { eventBus.post(EventBus.Event.ExitToTop()) }
        }
        // Inflates the dialog layout and builds the dialog only once.
        if (presenter.dialog == null && !presenter.fadeDone) {
            // Inflated without a parent; the returned root becomes the dialog's content view.
            val view = LayoutInflater.from(activity).inflate(2131558476, null, false)
            // Tracks the ID being looked up, so when a lookup fails the exception names that ID's
            // resource.
            var missingId = 2131361911
            val binding = run bind@{
                val adViewStub = ViewBindings.findChildViewById<ViewStub>(view, missingId)
                    ?: return@bind null
                missingId = 2131361914
                val adFrame = ViewBindings.findChildViewById<FrameLayout>(view, missingId)
                    ?: return@bind null
                missingId = 2131361921
                val adContainer = ViewBindings.findChildViewById<AdViewContainer>(view, missingId)
                    ?: return@bind null
                missingId = 2131362080
                val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                    ?: return@bind null
                missingId = 2131362094
                val cancelButton = ViewBindings.findChildViewById<TextView>(view, missingId)
                    ?: return@bind null
                // Throws ClassCastException if the layout root is not a LinearLayout.
                val root = view as LinearLayout
                missingId = 2131362749
                val exitButton = ViewBindings.findChildViewById<TextView>(view, missingId)
                    ?: return@bind null
                missingId = 2131362762
                val removeAdsButton = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                    ?: return@bind null
                AdPanelBinding(
                    root,
                    adViewStub,
                    adFrame,
                    adContainer,
                    contentLayout,
                    cancelButton,
                    exitButton,
                    removeAdsButton,
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
            presenter.binding = binding
            advertisingManager.getAdSlot()
            presenter.nativeAdViewBinder = NativeAdViewBinder(binding.adContainer)
            // Converts 8 dp to pixels and truncates; at density 2.0 this gives 16 px.
            val inset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, activity.resources.displayMetrics).toInt()
            val builder = MaterialAlertDialogBuilder(activity)
                .setView(binding.root)
                .setBackgroundInsetTop(inset)
                .setBackgroundInsetBottom(inset)
                .setBackgroundInsetStart(inset)
                .setBackgroundInsetEnd(inset)
                .setOnKeyListener(ExitDialogKeyListener(presenter))
            // Touches outside the dialog do not close it; keys go to ExitDialogKeyListener.
            presenter.dialog = builder.create().apply {
                setCanceledOnTouchOutside(false)
            }
            // Reads the decor view's flags, or uses 0 when there is no window.
            val systemUiVisibility = presenter.dialog?.window?.decorView?.systemUiVisibility ?: 0
            // The light navigation bar flag is checked only on API 26 and above.
            val isLightNavigationBar =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    (systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) != 0
            presenter.dialog?.setOnShowListener(ExitDialogShowListener(isLightNavigationBar, presenter))
            presenter.dialog?.setOnDismissListener { presenter.onDismissed() }
            binding.firstLabel.setOnClickListener { presenter.onCancelClick() }
            binding.secondLabel.setOnClickListener { presenter.onExitClick() }
            binding.titleText.setOnClickListener { presenter.onRemoveAdsClick() }
            // Sends the ad click event only while an ad is displayed.
            binding.adContainer.onClickHook = { if (presenter.displayedAd != null) Events.ExitDialogEvents.click("ad").send() }
            binding.stubView.setOnInflateListener(AdStubInflateListener(presenter))
        }
        // Assigned whether or not the dialog was built above.
        dialog = presenter
        // With lastLoadTime still 0, this first load passes the 15 s check whenever
        // elapsedRealtime exceeds 15000 ms.
        startRefreshAd()
    }
}
