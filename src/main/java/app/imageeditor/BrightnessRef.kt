/*
 * Selects the brightness slider value held in the editor state.
 */
package app.imageeditor

object BrightnessRef : (ImageEditorState) -> Int by ({ it.brightness })
