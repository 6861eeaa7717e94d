/*
 * Syncs the select-all checkbox with isChecked only while mode is true. When mode is false the
 * checkbox is left untouched.
 */
package app.ui.handlers

import com.dranovel.docscanner.ui.document.DocumentFragment

class ToolbarCheckedUpdater(
    private val fragment: DocumentFragment,
) : suspend (Boolean, Boolean) -> Unit {
    override suspend fun invoke(
        mode: Boolean,
        isChecked: Boolean,
    ) {
        if (mode) {
            fragment.binding.selectAllCheckBox.isChecked = isChecked
        }
    }
}
