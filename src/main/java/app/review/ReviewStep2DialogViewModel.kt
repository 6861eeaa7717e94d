package app.review

import mavericks.MavericksViewModel

/**
 * Holds the state from initialState and defines no actions of its own.
 */
class ReviewStep2DialogViewModel(
    initialState: ReviewStep2DialogState
) : MavericksViewModel<ReviewStep2DialogState>(initialState) {
 
}
