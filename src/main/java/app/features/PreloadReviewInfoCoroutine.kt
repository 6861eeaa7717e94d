/*
 * Fetches review info ahead of time and stores it in reviewInfo for showPlayReview. On failure it
 * logs and clears isPreloading.
 */
package app.features

import kotlinx.coroutines.tasks.await

internal suspend fun ReviewRequestFeature.preloadReviewInfo() {
    try {
        val manager = reviewManager
        reviewInfo = manager.requestReviewFlow().await()
        logger.log("preload: review info preloaded")
    } catch (e: Exception) {
        logger.error(e, "preload: failed to preload review info")
        isPreloading = false
    }
}
