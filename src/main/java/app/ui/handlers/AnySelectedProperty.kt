/*
 * Delegates to DocumentState::isAnySelected, exposing it as a standalone KProperty1 instance.
 */
package app.ui.handlers

import kotlin.reflect.KProperty1

class AnySelectedProperty : KProperty1<DocumentState, Boolean> by DocumentState::isAnySelected
