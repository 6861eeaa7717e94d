package app.imageeditor

/**
 * Raw integer; SetupImageAdjustments maps it into the contrast filter range.
 */
object ContrastRef : (EditorState) -> Int by ({ it.contrast })
