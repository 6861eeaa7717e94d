package app.signature.editor

import kotlin.reflect.KProperty1

/**
 * Property reference to SignatureEditorState's isSaving property.
 */
object SignatureEditorIsSavingProperty :
    KProperty1<SignatureEditorState, Boolean> by SignatureEditorState::isSaving
