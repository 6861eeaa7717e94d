/*
 * Updates which action bars and whether the view mode selector are shown in the
 * DocumentEditFragment, based on the view-mode and text-mode flags. While skipTransitionRef is
 * set, one call applies the change without animation and clears the flag. Otherwise a transition
 * is started on the action container before the visibilities change, so the change is animated.
 */
package app.ui.binding

import androidx.core.view.isVisible
import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment
import kotlin.jvm.internal.Ref

class ViewModeActionCollector(
    private val skipTransitionRef: Ref.BooleanRef,
    private val fragment: DocumentEditFragment
) : (Boolean, Boolean) -> Unit {

    override fun invoke(visible: Boolean, isText: Boolean) {
        val skipTransition = skipTransitionRef.element
        if (skipTransition) {
            skipTransitionRef.element = false
        } else {
            val set = m2.p_2().apply {
                G(m2.b_2())
                G(m2.d_2(1))
                G(m2.d_2(2))
            }

            // binding is non-null only while the fragment's view exists, so this throws if it is
            // called after the view is gone.
            val binding = fragment.binding!!
            // Keep the view mode selector out of this transition
            var excludedTargets = set.i
            if (excludedTargets == null) {
                excludedTargets = ArrayList()
            }
            if (!excludedTargets.contains(binding.viewModeSelector)) {
                excludedTargets.add(binding.viewModeSelector)
            }
            set.i = excludedTargets
            m2.o_2.a(fragment.binding!!.actionContainer, set)
        }
        // With isText true, only textActionBar shows. With visible true and isText false, only the
        // selector shows. With both false, only defaultActionBar shows.
        fragment.binding!!.defaultActionBar.isVisible = !(isText || visible)
        fragment.binding!!.textActionBar.isVisible = isText
        fragment.binding!!.viewModeSelector.isVisible = !(isText || !visible)
    }
}
