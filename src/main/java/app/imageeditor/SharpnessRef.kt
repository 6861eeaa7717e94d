/*
 * Selects the sharpness slider value held in the editor state.
 */
package app.imageeditor

object SharpnessRef : (ImageEditorState) -> Int by ({ it.sharpness })
