/*
 * Reads the active filter mode, possibly null, from the editor state.
 */
package app.imageeditor

import imagefilter.FilterMode

object ActiveFilterTypeRef : (ImageEditorState) -> FilterMode? by ({ it.activeFilterType })
