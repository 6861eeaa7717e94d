package app.documentsui

/**
 * Refers to DocumentsState.folders, and is private to this file.
 */
private val foldersProperty = DocumentsState::folders
