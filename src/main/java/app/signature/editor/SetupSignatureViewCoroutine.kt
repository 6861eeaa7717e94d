/*
 * Hides the signature pad's placeholder view when isDragging is true. A false value leaves its
 * visibility as it is, so nothing here shows it again.
 */
package app.signature.editor

import android.view.View
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment

class SetupSignatureViewCoroutine(
    val fragment: SignaturePadFragment,
) {
    suspend operator fun invoke(isDragging: Boolean) {
        if (isDragging) {
            fragment.binding.placeholderView.visibility = View.GONE
        }
    }
}
