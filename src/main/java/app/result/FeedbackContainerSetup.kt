/*
 * Hides the result screen's feedback card once feedback is finished.
 */
package app.result

import android.view.View
import com.dranovel.docscanner.databinding.FragmentResultBinding
import com.dranovel.docscanner.ui.result.ResultFragment

internal class FeedbackContainerSetup(private val fragment: ResultFragment) {
    fun setup(feedbackFinished: Boolean) {
        // A false value leaves the card as it is, and INVISIBLE keeps the card's layout space.
        if (feedbackFinished) {
            binding.cardFeedback.visibility = View.INVISIBLE
        }
    }

    private val binding: FragmentResultBinding
        get() = fragment.binding
}
