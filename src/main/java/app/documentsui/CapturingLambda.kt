/*
 * Groups four unrelated one-argument callbacks behind a single class. kind picks the branch, and
 * it also fixes the types of both captured and the argument. A mismatched pair fails with a
 * ClassCastException. Kind 0 sets the sort order and kind 1 renders the image picker. Kind 2
 * builds the preference list models, and every other kind replaces the signature objects.
 */
package app.documentsui

import androidx.core.view.isVisible
import app.databinding.ImagePickerBinding
import app.imagepicker.state.ImagePickerState
import app.preferencedialog.EntryClickListener
import app.preferenceitems.CustomListPreferenceItemViewModel_
import app.signature.editor.SignatureEditorState
import app.systembars.SystemBarColors
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.ModelCollector
import com.dranovel.docscanner.domain.document.SortOrder
import com.dranovel.docscanner.ui.imagepicker.ImagePickerFragment
import com.dranovel.docscanner.ui.shared.preference.CustomListPreferenceDialogFragment
import java.util.ArrayList

class CapturingLambda(val captured: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> (p0 as DocumentsState).copy(sortOrder = captured as SortOrder)
        1 -> (p0 as ImagePickerState).let {
            // A missing media result counts as not empty, so with permission granted the list
            // stays visible until a result arrives.
            val isEmpty = it.mediaImagesResult()?.isEmpty() == true
            val fragment = captured as ImagePickerFragment
            val binding = fragment.binding!! as ImagePickerBinding
            // Exactly one of the three views is visible. For example, permission granted with an
            // empty result shows only stubOne, and no permission shows only stubTwo.
            binding.recyclerView.isVisible = it.hasReadImagesPermission && !isEmpty
            binding.stubOne.isVisible = it.hasReadImagesPermission && isEmpty
            binding.stubTwo.isVisible = !it.hasReadImagesPermission
            val buttonVisibility = if (it.selectedItemIds.isEmpty()) {
                SystemBarColors.IconColor.Undefined
            } else {
                SystemBarColors.IconColor.White
            }
            val colors = fragment.systemBarColors
            // The new colors are assigned only when the navigation icon color differs, which
            // avoids writing an equal value again.
            if (buttonVisibility != colors.value.navigationBarIconColor) {
                colors.value = SystemBarColors(colors.value.statusBarIconColor, buttonVisibility)
            }
            Unit
        }
        2 -> {
            val collector: ModelCollector = p0 as EpoxyController
            val fragment = captured as CustomListPreferenceDialogFragment
            fragment.entries.forEachIndexed { index, charSequence ->
                collector.add(CustomListPreferenceItemViewModel_().apply {
                    // The entry text becomes the model id, so two entries with the same text share
                    // an id.
                    id(charSequence)
                    title(charSequence)
                    // A missing description array, or one shorter than entries, gives an empty
                    // description for that position.
                    description(fragment.entryDescriptions?.getOrNull(index) ?: "")
                    checked(index == fragment.index)
                    // Each listener keeps its own position, so a click reports the index of that
                    // entry.
                    onClick(EntryClickListener(fragment, index))
                })
            }
            Unit
        }
        else -> (p0 as SignatureEditorState).copy(signatureObjects = captured as ArrayList<Nothing>)
    }
}
