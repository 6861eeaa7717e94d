package app.imageeditor

/**
 * Raw integer; SetupImageAdjustments maps it into the brightness filter range.
 */
object BrightnessRef : (EditorState) -> Int by ({ it.brightness })
