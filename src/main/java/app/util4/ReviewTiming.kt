package app.util4

/**
 * Where a review request is made: the tab host's default moment or the result screen.
 */
enum class ReviewTiming {
    Default,
    Result,
}
