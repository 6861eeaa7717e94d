/*
 * Property reference that reads an ImageEditorState's contrast, usable as a state selector.
 */
package app.imageeditor

import kotlin.reflect.KProperty1

val ContrastProperty: KProperty1<ImageEditorState, Int> = ImageEditorState::contrast
