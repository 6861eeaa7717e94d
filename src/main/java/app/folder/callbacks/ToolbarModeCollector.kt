/*
 * Sets up the toolbar for edit or normal mode. Edit mode shows a selected-count title and the
 * select-all box and hides the count text. Normal mode clears the title and reverses both changes.
 */
package app.folder.callbacks

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.folder.FolderFragment

internal class ToolbarModeCollector(
    private val fragment: FolderFragment,
) : suspend (Boolean, Int) -> Unit {
    override suspend fun invoke(isEditMode: Boolean, selectedCount: Int) {
        if (isEditMode) {
            fragment.requireBinding().apply {
                toolbar.navigationIcon = fragment.contentLazy.value
                // The count is passed twice: once to pick the plural form and once to fill its
                // placeholder.
                toolbar.title =
                    fragment.resources.getQuantityString(R.plurals.folder_selected, selectedCount, selectedCount)
                countText.isGone = true
                selectAllCheckBox.isVisible = true
            }
        } else {
            fragment.requireBinding().apply {
                toolbar.navigationIcon = fragment.lazyProvider.value
                toolbar.title = null
                countText.isVisible = true
                selectAllCheckBox.isGone = true
            }
        }
    }
}
