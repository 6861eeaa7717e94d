/*
 * Enables or disables the clear icon from the previewUnavailable flag and passes the same flag to
 * setAlphaByState, so the icon's alpha always follows its enabled state.
 */
package app.signature.editor

import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment
import app.ui.setAlphaByState

class SetupToolsUndoCoroutine(
    val fragment: SignaturePadFragment,
) {
    suspend operator fun invoke(previewUnavailable: Boolean) {
        fragment.binding.clearIcon.isEnabled = previewUnavailable
        fragment.binding.clearIcon.setAlphaByState(previewUnavailable)
    }
}
