/*
 * Shows or hides the item fragment's progress bar from a Boolean and is invoked like a function;
 * false removes the bar from layout.
 */
package app.imageeditor

import androidx.core.view.isVisible
import com.dranovel.docscanner.ui.imageeditor.ImageEditorItemFragment

class ProgressBarVisibilityAction(
    private val fragment: ImageEditorItemFragment,
) {
    suspend operator fun invoke(value: Boolean) {
        with(fragment) {
            binding.progressBar.isVisible = value
        }
    }
}
