/*
 * Mirrors the all-selected flag onto the select-all checkbox only in edit mode; outside edit mode
 * the box keeps its last state.
 */
package app.folder.callbacks

import com.dranovel.docscanner.ui.folder.FolderFragment

internal class ToolbarSelectAllCollector(
    private val fragment: FolderFragment,
) : suspend (Boolean, Boolean) -> Unit {
    override suspend fun invoke(isEditMode: Boolean, isAllSelected: Boolean) {
        if (isEditMode) {
            fragment.binding.selectAllCheckBox.isChecked = isAllSelected
        }
    }
}
