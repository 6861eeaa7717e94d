package app.signature.editor

import com.dranovel.docscanner.ui.signatureeditor.SignaturePadState
import kotlin.reflect.KProperty1

/**
 * Property reference to SignaturePadState's isSaving property.
 */
object SignaturePadIsSavingProperty :
    KProperty1<SignaturePadState, Boolean> by SignaturePadState::isSaving
