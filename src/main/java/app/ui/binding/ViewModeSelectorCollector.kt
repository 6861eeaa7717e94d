/*
 * Moves the mode indicator under the text mode button when visible is true, or under the image
 * mode button when it is false. If the selector is showing, the move is animated unless
 * skipTransitionRef is set, in which case the flag is cleared and this one move jumps straight
 * into place. While the selector is hidden, the flag is left untouched for a later call.
 */
package app.ui.binding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment
import kotlin.jvm.internal.Ref

class ViewModeSelectorCollector(
    private val skipTransitionRef: Ref.BooleanRef,
    private val fragment: DocumentEditFragment
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (fragment.binding!!.viewModeSelector.isVisible) {
            if (skipTransitionRef.element) {
                skipTransitionRef.element = false
            } else {
                val set = m2.p_2().apply {
                    G(m2.b_2())
                }
                m2.o_2.a(fragment.binding!!.viewModeSelector, set)
            }
        }

        val binding = fragment.binding!!
        val startToAnchor =
            if (visible) binding.textModeButton.id else binding.imageModeButton.id
        // Anchor the indicator to the selected mode button
        binding.modeIndicator.updateLayoutParams<ConstraintLayout.LayoutParams> {
            t = startToAnchor
            v = startToAnchor
        }
    }
}
