package app.result

import android.view.View
import app.databinding.ScanScreenBinding
import com.dranovel.docscanner.ui.result.ResultFragment

internal class FeedbackContainerSetup(private val fragment: ResultFragment) {
    fun setup(feedbackFinished: Boolean) {
        // INVISIBLE keeps the card's layout space, and false never makes the card visible again.
        if (feedbackFinished) {
            binding.card.visibility = View.INVISIBLE
        }
    }

    private val binding: ScanScreenBinding
        get() = fragment.binding!! as ScanScreenBinding
}
