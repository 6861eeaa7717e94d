/*
 * Switches the toolbar between edit mode and normal mode. In edit mode it shows a navigation icon,
 * a selection-count title and the select-all checkbox. In normal mode it clears these and shows
 * the count text instead.
 */
package app.documentsui

import androidx.core.view.isVisible
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.documents.DocumentsFragment

class ToolbarEditModeCollector(private val fragment: DocumentsFragment) {
    suspend fun emit(
        isEditMode: Boolean,
        selectedEntityCount: Int,
    ) {
        with(fragment.binding) {
            if (isEditMode) {
                toolbar.navigationIcon = fragment.editModeNavigationIcon
                // The count is passed twice: once to choose the plural form and once as the format
                // argument, so 3 picks the plural form for 3 and writes 3 into it.
                toolbar.title =
                    fragment.resources.getQuantityString(
                        R.plurals.documents_selectionAppbarTitle,
                        selectedEntityCount,
                        selectedEntityCount,
                    )
                countText.isVisible = false
                selectAllCheckBox.isVisible = true
            } else {
                // Clearing the icon and title removes the edit-mode look when leaving edit mode.
                toolbar.navigationIcon = null
                toolbar.title = null
                countText.isVisible = true
                selectAllCheckBox.isVisible = false
            }
        }
    }
}
