package app.imageeditor

/**
 * Raw integer; SetupImageAdjustments maps it into the sharpness filter range.
 */
object SharpnessRef : (EditorState) -> Int by ({ it.sharpness })
