package app.review

import com.airbnb.mvrx.MavericksViewModel

/**
 * Holds the star count picked in review step 2.
 */
class ReviewStep2DialogViewModel(
    initialState: ReviewStep2DialogState
) : MavericksViewModel<ReviewStep2DialogState>(initialState) {
    fun setStars(stars: Int) = setState { copy(stars = stars) }
}
