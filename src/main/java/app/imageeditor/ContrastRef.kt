/*
 * Selects the contrast slider value held in the editor state.
 */
package app.imageeditor

object ContrastRef : (ImageEditorState) -> Int by ({ it.contrast })
