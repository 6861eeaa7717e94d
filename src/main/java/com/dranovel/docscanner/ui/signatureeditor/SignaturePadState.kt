/*
 * Immutable Mavericks state for a signature pad; every field has a default, so the class can be
 * built with no arguments as the initial state.
 */
package com.dranovel.docscanner.ui.signatureeditor

import com.airbnb.mvrx.MavericksState

data class SignaturePadState(
    val isDirty: Boolean = false,
    val isUndoable: Boolean = false,
    val isRedoable: Boolean = false,
    val customColor: Int = 0xFFFFFF00.toInt(),
    val penColor: SignatureColor = SignatureColor.BlackColor,
    val penWidthDp: Int = 6,
    val isPenWidthSliderTouched: Boolean = false,
    val isSaving: Boolean = false
) : MavericksState
