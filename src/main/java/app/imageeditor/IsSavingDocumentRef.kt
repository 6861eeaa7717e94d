/*
 * Selects whether the editor state marks a document save in progress.
 */
package app.imageeditor

object IsSavingDocumentRef : (ImageEditorState) -> Boolean by (lambda@{ value ->
    return@lambda value.isSavingDocument
})
