package app.features

import com.google.android.play.core.ktx.requestReview

internal suspend fun ReviewRequestFeature.preloadReviewInfo() {
    try {
        val manager = reviewManager
        reviewInfo = manager.requestReview()
        logger.log("preload: review info preloaded")
    } catch (e: Exception) {
        logger.error(e, "preload: failed to preload review info")
        // Only the failure path clears isPreloading; success leaves it as it was.
        isPreloading = false
    }
}
