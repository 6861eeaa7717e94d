/*
 * Enables or disables the brush icon from the saved flag and passes the same flag to
 * setAlphaByState, so the icon's look follows whether it can be used.
 */
package app.signature.editor

import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment
import app.ui.setAlphaByState

class SetupToolsClearCoroutine(
    val fragment: SignaturePadFragment,
) {
    suspend operator fun invoke(saved: Boolean) {
        fragment.binding.brushIcon.isEnabled = saved
        fragment.binding.brushIcon.setAlphaByState(saved)
    }
}
