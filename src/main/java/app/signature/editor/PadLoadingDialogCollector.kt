package app.signature.editor

import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.loadingdialog.showInChildFragment
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment

/**
 * Signature-pad loading dialog handler: show or hide a loading dialog following the collected
 * isSaving flag of SignaturePadState.
 */
class PadLoadingDialogCollector(
    private val fragment: SignaturePadFragment,
) : suspend (Boolean) -> Unit {
  override suspend fun invoke(isSaving: Boolean) {
    // Shares the editor's saving message. false hides the dialog, so no separate dismiss call is
    // needed.
    fragment.showInChildFragment(isSaving, R.string.signatureEditor_saving)
  }
}
