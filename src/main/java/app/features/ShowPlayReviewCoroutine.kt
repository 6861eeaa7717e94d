/*
 * Launches the Play review flow and waits for it to finish. Success clears reviewInfo so it cannot
 * be reused. The finally block reports true only when the launch succeeded.
 */
package app.features

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import kotlinx.coroutines.tasks.await

internal suspend fun ReviewRequestFeature.showPlayReview(
    activity: Activity,
    reviewInfo: ReviewInfo,
    onResult: (Boolean) -> Unit,
) {
    var result = false
    try {
        try {
            val manager = reviewManager
            manager.launchReviewFlow(activity, reviewInfo).await()
            this.reviewInfo = null
        } catch (e: Exception) {
            logger.error(e, "showPlayReview: failed to launch review")
            result = false
            // Returning here still runs finally, which reports false; cancellation is also caught
            // as an Exception.
            return
        }
        result = true
    } finally {
        onResult(result)
    }
}
