/*
 * Holds a file-private reference to DocumentsState's isEditMode property.
 */
package app.documentsui

private val isEditModeProperty = DocumentsState::isEditMode
