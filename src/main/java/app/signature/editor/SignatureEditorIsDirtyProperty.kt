package app.signature.editor

import com.dranovel.docscanner.ui.signatureeditor.SignaturePadState
import kotlin.reflect.KProperty1

/**
 * Property reference to SignaturePadState's isDirty property.
 */
object SignatureEditorIsDirtyProperty :
    KProperty1<SignaturePadState, Boolean> by SignaturePadState::isDirty
