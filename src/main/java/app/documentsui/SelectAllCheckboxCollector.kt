/*
 * Copies the all-selected flag into the select-all checkbox, but only while edit mode is on.
 */
package app.documentsui

import com.dranovel.docscanner.ui.documents.DocumentsFragment

class SelectAllCheckboxCollector(private val fragment: DocumentsFragment) {
    suspend fun emit(
        isEditMode: Boolean,
        allSelected: Boolean,
    ) {
        // Outside edit mode the checkbox keeps whatever checked value it last had.
        if (isEditMode) {
            fragment.binding.selectAllCheckBox.isChecked = allSelected
        }
    }
}
