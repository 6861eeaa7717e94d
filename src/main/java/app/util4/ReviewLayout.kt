package app.util4

/**
 * How the review is asked for: the in-app dialog, the first of the two-step dialogs, or Play's review flow.
 */
enum class ReviewLayout {
    Default,
    Step1,
    PlayReview,
}
