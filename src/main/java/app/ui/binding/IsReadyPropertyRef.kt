/*
 * Property reference to the editor's derived isReady flag, computed on each read.
 */
package app.ui.binding

import kotlin.reflect.KProperty1

val IsReadyPropertyRef: KProperty1<DocumentEditState, Boolean> = DocumentEditState::isReady
