/*
 * Holds a file-private reference to DocumentsState's documents property.
 */
package app.documentsui

private val documentsProperty = DocumentsState::documents
