/*
 * Holds a property reference to ResultState's feedbackFinished flag.
 */
package app.result

internal class FeedbackFinishedPropertyReference {
    companion object {
        val feedbackFinishedProperty = ResultState::feedbackFinished
    }
}
