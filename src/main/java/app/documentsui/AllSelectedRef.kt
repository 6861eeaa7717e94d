/*
 * Holds a file-private reference to DocumentsState's isAllSelected property.
 */
package app.documentsui

private val allSelectedProperty = DocumentsState::isAllSelected
