/*
 * Property reference that reads an ImageEditorState's brightness, usable as a state selector.
 */
package app.imageeditor

import kotlin.reflect.KProperty1

val BrightnessProperty: KProperty1<ImageEditorState, Int> = ImageEditorState::brightness
