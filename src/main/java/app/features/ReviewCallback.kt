package app.features

import app.util4.ReviewLayout

/**
 * Ends a review request: a shown request is counted, the next one waits the review interval, and
 * the layout used is remembered.
 */
internal class ReviewCallback(
    private val layout: ReviewLayout,
    private val feature: ReviewRequestFeature,
) : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {
        feature.onReviewResult(layout, shown)
    }
}
