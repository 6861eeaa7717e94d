/*
 * Property reference to the editor state's isTextMode flag.
 */
package app.ui.binding

import kotlin.reflect.KProperty1

val IsTextModePropertyRef: KProperty1<DocumentEditState, Boolean> = DocumentEditState::isTextMode
