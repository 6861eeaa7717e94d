/*
 * Property reference that reads an ImageEditorState's sharpness, usable as a state selector.
 */
package app.imageeditor

import kotlin.reflect.KProperty1

val SharpnessProperty: KProperty1<ImageEditorState, Int> = ImageEditorState::sharpness
