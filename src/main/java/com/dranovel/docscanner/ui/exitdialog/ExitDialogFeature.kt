/*
 * Keeps a native ad preloaded for the exit confirmation dialog and ties that dialog to the hosting
 * activity's lifecycle. The constructor registers as a lifecycle observer, builds the dialog
 * through ExitDialogHelper, routes the helper's callbacks back into the refresh logic and starts
 * the first load. startRefreshAd runs loadAdWithRetry on a main-thread coroutine scope and hands
 * each new ad to the helper, updating an open dialog that shows no ad yet. onDestroy releases
 * every ad, view and job, and the isDestroyed flag then turns later refresh calls into no-ops.
 */
package com.dranovel.docscanner.ui.exitdialog

import ads.AdLoadResult
import ads.AdRequestConfig
import ads.AdvertisingManager
import ads.LoadedAd

import android.os.Build
import android.os.SystemClock
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.dranovel.docscanner.ui.main.MainEventBus

import config.AdUnitIds

import databinding.ExitDialogBinding

import exitdialog.ExitDialogHelper

import java.lang.ref.WeakReference

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import nativead.NativeAdViewBinder

import usecase.IsPremiumAccessGrantedUseCase

import util.Dimensions

class ExitDialogFeature(
    activity: AppCompatActivity,
    private val advertisingManager: AdvertisingManager,
    private val eventBus: MainEventBus,
    private val isPremiumAccessGrantedUseCase: IsPremiumAccessGrantedUseCase,
) : DefaultLifecycleObserver {
    private val adRequestConfig = AdRequestConfig(AdUnitIds.exitDialogNative)
    private val coroutineScope = MainScope()
    /**
     * Callbacks reach the activity only through this reference and do nothing once it has been
     * cleared.
     */
    private val activityRef = WeakReference(activity)

    private var dialogHelper: ExitDialogHelper? = null
    private var loadedAd: LoadedAd? = null
    /**
     * Ads replaced by a newer load are kept here rather than destroyed at once; they are destroyed
     * only in onDestroy.
     */
    private val discardedAds = ArrayList<LoadedAd>()
    private var isDestroyed = false
    /**
     * Only the first attempt in this object's lifetime uses loadInitialAd; the flag is cleared
     * after that attempt whether it succeeded or not.
     */
    private var isFirstLoad = true

    /**
     * Set only on a successful load; starting at 0 normally lets the first refresh pass the 15 s
     * throttle, because elapsedRealtime counts from boot.
     */
    private var lastAdLoadTime = 0L
    private var lastRefreshTime = 0L

    private var refreshJob: Job? = null

    init {
        activity.lifecycle.addObserver(this)

        val dialogHelper =
            ExitDialogHelper(activity, advertisingManager).apply {
                onInitResultAvailable = {
                    startRefreshAd()
                }

                // Refreshing runs only in Fullscreen mode; any other mode cancels a running
                // refresh job.
                onAttachAdFeature = { mode ->
                    if (mode !is ExitDialogHelper.Mode.Fullscreen) {
                        refreshJob?.cancel()
                    } else {
                        startRefreshAd()
                    }
                }

                // Only the Exit reason finishes the activity; other reasons, or an activity that
                // has already been collected, leave it alone.
                onDismiss = onDismiss@{ reason ->
                    val activity = activityRef.get() ?: return@onDismiss

                    when (reason) {
                        ExitDialogHelper.DismissReason.Exit -> {
                            activity.finish()
                        }

                        else -> {}
                    }
                }
            }

        // Build the dialog once, unless the helper was already destroyed
        if (dialogHelper.dialog == null && !dialogHelper.isDestroyed) {
            dialogHelper.binding = ExitDialogBinding.inflate(LayoutInflater.from(activity))
            dialogHelper.nativeAdViewBinder = NativeAdViewBinder(dialogHelper.binding.adViewContainer)

            val backgroundInset = Dimensions.toPx(8.0f, 1).toInt()
            val dialog =
                MaterialAlertDialogBuilder(activity, 0)
                    .setView(dialogHelper.binding.root)
                    .setBackgroundInsetTop(backgroundInset)
                    .setBackgroundInsetBottom(backgroundInset)
                    .setBackgroundInsetStart(backgroundInset)
                    .setBackgroundInsetEnd(backgroundInset)
                    .setOnDismissListener { dialogHelper.onDialogDismissed() }
                    .create()
            dialogHelper.dialog = dialog
            // A tap outside the card does not close the dialog, so it closes through the dialog's
            // own controls or its dismiss path.
            dialog.setCanceledOnTouchOutside(false)

            // 0x10 is the light navigation bar flag (API 26+)
            val systemUiVisibility = dialogHelper.dialog?.window?.decorView?.systemUiVisibility ?: 0
            // The flag is read once here, from the window's decor view, and the same value is
            // passed to onDialogShown each time the dialog is shown.
            val isLightNavigationBar = Build.VERSION.SDK_INT >= 26 && (systemUiVisibility and 0x10) != 0
            dialogHelper.dialog?.setOnShowListener { dialogHelper.onDialogShown(isLightNavigationBar) }

            dialogHelper.binding.cancelButton.setOnClickListener { dialogHelper.onCancelClick() }
            dialogHelper.binding.exitButton.setOnClickListener { dialogHelper.onExitClick() }
            dialogHelper.binding.feedbackButton.setOnClickListener { dialogHelper.onFeedbackClick() }
            dialogHelper.binding.adViewContainer.onClickHook = { dialogHelper.onAdClick() }
            dialogHelper.binding.adStub.setOnInflateListener { _, inflated ->
                dialogHelper.onAdStubInflated(inflated)
            }
        }

        this.dialogHelper = dialogHelper

        // Called after dialogHelper is assigned, so an ad that finishes loading finds the helper
        // in place.
        startRefreshAd()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Returns early on a repeated call, so teardown runs only once.
        if (isDestroyed) return

        lb.a_2.a.a("onDestroy")

        // Destroy ad dialog
        dialogHelper?.apply {
            // Tears down in order: the update job, the displayed and pending ads, the ad view
            // binding and its icon request, the container views, and finally the dialog.
            if (!isDestroyed) {
                updateJob?.cancel()
                updateJob = null
                displayedAd?.destroy()
                displayedAd = null
                loadedAd?.destroy()
                loadedAd = null

                val binder = nativeAdViewBinder
                binder.adViewBinding?.let { adViewBinding ->
                    binder.requestManager?.clear(adViewBinding.iconView)
                    adViewBinding.root.destroy()
                }
                binder.adViewBinding = null

                binding.adViewContainer.removeAllViews()
                dialog?.dismiss()
                dialog = null
                isDestroyed = true
            }
        }
        dialogHelper = null

        // Destroy all discarded ads
        for (ad in discardedAds) {
            ad.destroy()
        }
        discardedAds.clear()
        loadedAd?.destroy()
        loadedAd = null

        refreshJob?.cancel()
        refreshJob = null

        // Cancelling the scope also stops an in-flight retry loop, and a cancelled scope cannot
        // run new work, which is why startRefreshAd checks isDestroyed first.
        coroutineScope.cancel()

        isDestroyed = true
    }

    fun startRefreshAd() {
        if (isDestroyed) return
        // A refresh is skipped while one is running, or within 15 s of the last success: a load at
        // 100000 ms followed by a call at 110000 ms gives an elapsed time of 10000, which is at
        // most 15000, so the call returns.
        if (refreshJob?.isActive == true) return
        val elapsedTime = SystemClock.elapsedRealtime() - lastAdLoadTime
        if (elapsedTime <= 15000) return
        lb.a_2.a.a("startRefreshAd")
        refreshJob =
            coroutineScope.launch {
                val loadedAd = loadAdWithRetry()
                lb.a_2.a.h("loadedAd: $loadedAd")
                // A failed run leaves lastAdLoadTime unchanged, so the next call is not throttled.
                if (loadedAd == null) return@launch

                // The previous ad is parked in discardedAds before being replaced, so it can still
                // be destroyed later.
                this@ExitDialogFeature.loadedAd?.let { discardedAds.add(it) }
                this@ExitDialogFeature.loadedAd = loadedAd
                lastAdLoadTime = SystemClock.elapsedRealtime()

                if (!isDestroyed) {
                    // Populate ad card dialog and refresh content if already open
                    dialogHelper?.apply {
                        if (!isDestroyed) {
                            this.loadedAd = loadedAd
                            dialog?.let {
                                if (it.isShowing) {
                                    // Only an open dialog with no ad on screen is updated right
                                    // away; an ad already on screen stays, and the new one waits
                                    // in the helper's loadedAd until the dialog uses it.
                                    if (displayedAd == null) {
                                        invalidateContentVisibility()
                                        invalidateAdViewContent()
                                    }
                                }
                            }
                        }
                    }
                }
            }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // no op
    }

    override fun onStart(owner: LifecycleOwner) {
        // no op
    }

    override fun onStop(owner: LifecycleOwner) {
        // no op
    }

    override fun onResume(owner: LifecycleOwner) {
        // no op
    }

    override fun onPause(owner: LifecycleOwner) {
        // no op
    }

    private suspend fun loadAdWithRetry(): LoadedAd? {
        val adService = advertisingManager.getAdService()
        // Makes up to five attempts with a 150 ms pause after each failure, including the last
        // one, so five failures take at least 750 ms of delay before returning null.
        for (i in 1..5) {
            lb.a_2.a.a("loadAdWithRetry: $i, isFirstLoad: $isFirstLoad")
            val result = if (isFirstLoad) adService.loadInitialAd(adRequestConfig, "exit") else adService.loadAd(adRequestConfig, "exit")
            isFirstLoad = false
            when (result) {
                is AdLoadResult.Success -> {
                    // The first success ends the loop, and no attempts after it are made.
                    return result.ad
                }
                is AdLoadResult.Failure -> {
                    @Suppress("MagicNumber")
                    delay(150)
                }
            }
        }
        return null
    }
}
