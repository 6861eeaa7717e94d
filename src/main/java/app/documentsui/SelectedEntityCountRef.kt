package app.documentsui

/**
 * Refers to DocumentsState.selectedEntityCount, and is private to this file.
 */
private val selectedEntityCountProperty = DocumentsState::selectedEntityCount
