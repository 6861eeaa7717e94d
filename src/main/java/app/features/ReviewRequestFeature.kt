/*
 * Decides whether to ask for a rating and then shows it. requestReview runs ordered checks:
 * request in progress, timing, launch and document counts, then the persisted limits in
 * canRequestReview. Next it picks a layout. Dialog layouts report shown at once, while Play Review
 * shows the preloaded reviewInfo asynchronously through showPlayReview. onReviewResult clears the
 * in-progress flag and records a shown request.
 */
package app.features

import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentManager
import app.dialog.showAllowingStateLoss
import logging.AdLoggerFactory
import app.settings2.CounterStore
import app.settings2.SettingsStore
import app.util4.ReviewLayout
import app.util4.ReviewTiming
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.dranovel.docscanner.ui.reviewrequestdialog.ReviewRequestDialogFragment
import com.dranovel.docscanner.ui.reviewrequestdialog.ReviewStep1DialogFragment
import logging.AppLog
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import settings.AppConfig

/**
 * Displays a rating dialog to the user after some conditions are met.
 */
class ReviewRequestFeature(
    private val context: Application,
    private val appDatastore: SettingsStore,
    private val usageDatastore: CounterStore
) {
    /**
     * These AppConfig values are read once, when the object is built.
     */
    private val reviewTiming: ReviewTiming = AppConfig.reviewTiming

    private val reviewIntervalCount: Int = AppConfig.reviewIntervalCount

    private val maxRequestCount: Int = AppConfig.reviewMaxRequestCount

    private val minLaunchCount: Int = AppConfig.reviewMinLaunchCount

    private val minDocumentCount: Int = AppConfig.reviewMinDocumentCount

    private val requestedReviewLayout: ReviewLayout = AppConfig.requestedReviewLayout

    internal val logger = AdLoggerFactory.create(AppLog, "ReviewRequestFeature")

    /**
     * Set before any layout is shown and cleared only in onReviewResult, so a pending Play flow
     * blocks further requests.
     */
    private var isRequestInProgress: Boolean = false

    /**
     * Created on first use, by either the preload or the show step.
     */
    internal val reviewManager by lazy {
        ReviewManagerFactory.create(context)
    }

    private val scope = MainScope()

    internal var reviewInfo: ReviewInfo? = null

    internal var isPreloading = false

    /**
     * Ask the user for rating under some conditions.
     */
    fun requestReview(
        activity: Activity,
        fragmentManager: FragmentManager,
        timing: ReviewTiming
    ): Boolean {
        if (isRequestInProgress) {
            logger.log("request already in progress")
            return false
        }
        if (timing != reviewTiming) {
            logger.log("not correct timing: $timing / $reviewTiming")
            return false
        }
        if (usageDatastore.appLaunchCount < minLaunchCount) {
            logger.log("not enough launch count: ${usageDatastore.appLaunchCount} / $minLaunchCount")
            return false
        }
        if (usageDatastore.documentCreationCount < minDocumentCount) {
            logger.log("not enough document creation count: ${usageDatastore.documentCreationCount} / $minDocumentCount")
            return false
        }
        if (!canRequestReview()) {
            return false
        }
        val layout = chooseReviewLayout()
        // Rejected before isRequestInProgress is set, so nothing changes.
        if (layout == ReviewLayout.PlayReview && timing == ReviewTiming.Default) {
            logger.log("Play Review cannot be used on default timing")
            return false
        }
        logger.debug("requesting review: layout=$layout (requested=$requestedReviewLayout)")
        var result = true
        isRequestInProgress = true
        val onDialogResult = ReviewCallback(layout, this)
        when (layout) {
            ReviewLayout.PlayReview -> {
                // The local copy stays non-null for the launched coroutine even though
                // showPlayReview later clears the field.
                val reviewInfoCopy = reviewInfo
                if (reviewInfoCopy == null) {
                    // Nothing was preloaded, so the attempt is reported as not shown and the
                    // caller gets false.
                    onDialogResult(false)
                    result = false
                } else {
                    // Returns true at once; whether the flow was really shown is reported later
                    // through onDialogResult.
                    scope.launch {
                        showPlayReview(activity, reviewInfoCopy, onDialogResult)
                    }
                }
            }

            ReviewLayout.Default -> {
                ReviewRequestDialogFragment().showAllowingStateLoss(fragmentManager)
                onDialogResult(true)
            }

            ReviewLayout.Step1 -> {
                ReviewStep1DialogFragment().showAllowingStateLoss(fragmentManager)
                onDialogResult(true)
            }
        }
        return result
    }

    fun canRequestReview(): Boolean {
        if (appDatastore.reviewRequestDismissed) {
            logger.log("review request dismissed")
            return false
        }
        // Stop once the maximum number of review requests is reached
        if (appDatastore.reviewRequestCount >= maxRequestCount) {
            logger.debug("exceed max requests")
            return false
        }
        // A value of zero or less means no delay has been set yet.
        if (appDatastore.reviewRequestNextReviewTime > 0L) {
            val currentTime = System.currentTimeMillis()
            val remaining = appDatastore.reviewRequestNextReviewTime - currentTime
            // For example, a next time 5_000 ms ahead gives remaining 5000 and logs "5s".
            if (remaining > 0L) {
                logger.log("next review time not reached: remaining ${remaining / 1000}s")
                return false
            }
        }
        return true
    }

    fun chooseReviewLayout(): ReviewLayout {
        // Stick with Play Review once it has been used
        if (appDatastore.usedPlayReview) {
            logger.log("used Play Review before")
            return ReviewLayout.PlayReview
        }
        // Once a non-Play dialog has been shown, a requested Play Review falls back to the default
        // dialog.
        if (appDatastore.usedNonPlayReview && requestedReviewLayout == ReviewLayout.PlayReview) {
            logger.log("used non-Play Review before")
            return ReviewLayout.Default
        }
        return requestedReviewLayout
    }

    /** Ends a request; a shown one is counted, delays the next by the review interval in days, and marks its layout as used. */
    internal fun onReviewResult(layout: ReviewLayout, shown: Boolean) {
        // Cleared even when nothing was shown, so a failed attempt does not block later requests.
        isRequestInProgress = false
        if (!shown) return
        appDatastore.reviewRequestCount += 1
        // The Int count is widened to Long before multiplying; for example, 3 days adds
        // 259_200_000 ms.
        appDatastore.reviewRequestNextReviewTime = System.currentTimeMillis() + reviewIntervalCount * 86_400_000L
        if (layout == ReviewLayout.PlayReview) appDatastore.usedPlayReview = true else appDatastore.usedNonPlayReview = true
    }

}
