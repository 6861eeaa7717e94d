/*
 * Enables the delete, filter and search buttons in edit mode when at least one folder or document
 * is selected.
 */
package app.folder.callbacks

import com.dranovel.docscanner.ui.folder.FolderFragment

suspend fun FolderFragment.BottomBarEnabledContinuation(
  isEditMode: Boolean,
  isAnyFolderSelected: Boolean,
  isAnyDocumentSelected: Boolean
) {
  // Outside edit mode the three buttons keep their current enabled state.
  if (isEditMode) {
    requireBinding().deleteButton.isEnabled = isAnyFolderSelected || isAnyDocumentSelected
    requireBinding().filterButton.isEnabled = isAnyFolderSelected || isAnyDocumentSelected
    requireBinding().searchButton.isEnabled = isAnyFolderSelected || isAnyDocumentSelected
  }
}
