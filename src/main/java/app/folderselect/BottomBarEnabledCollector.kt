/*
 * Applies each emitted flag to the fragment's action button; binding must be non-null and an
 * ActionListBinding, otherwise this throws.
 */
package app.folderselect

import app.databinding.ActionListBinding
import com.dranovel.docscanner.ui.folderselect.FolderSelectFragment

internal class BottomBarEnabledCollector(
    private val fragment: FolderSelectFragment,
) {
    suspend fun emit(enabled: Boolean) {
        val b = fragment.binding!! as ActionListBinding
        b.actionButton.isEnabled = enabled
    }
}
