/*
 * Delegates to DocumentState::isEditMode, exposing it as a standalone KProperty1 instance.
 */
package app.ui.handlers

import kotlin.reflect.KProperty1

class EditModeProperty : KProperty1<DocumentState, Boolean> by DocumentState::isEditMode
