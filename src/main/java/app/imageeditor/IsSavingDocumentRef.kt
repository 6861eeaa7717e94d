package app.imageeditor

/**
 * Reads only isSavingDocument from EditorState; nothing else is consulted.
 */
object IsSavingDocumentRef : (EditorState) -> Boolean by (lambda@{ value ->
    return@lambda value.isSavingDocument
})
