/*
 * Enables the delete, search and filter buttons while at least one document or folder is selected,
 * and only while the bar is visible.
 */
package app.documentsui

import com.dranovel.docscanner.ui.documents.DocumentsFragment

class BottomBarToggleCollector(val fragment: DocumentsFragment) {
    suspend operator fun invoke(
        visible: Boolean,
        isAnyDocumentSelected: Boolean,
        isAnyFolderSelected: Boolean
    ) {
        // When the bar is hidden the buttons keep whatever enabled state they last had.
        if (visible) {
            this.fragment.requireBinding().deleteButton.isEnabled =
                isAnyDocumentSelected || isAnyFolderSelected
            this.fragment.requireBinding().searchButton.isEnabled =
                isAnyDocumentSelected || isAnyFolderSelected
            this.fragment.requireBinding().filterButton.isEnabled =
                isAnyDocumentSelected || isAnyFolderSelected
        }
    }
}
