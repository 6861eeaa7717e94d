package app.signature.editor

import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.loadingdialog.showInChildFragment
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorFragment

/**
 * Signature editor loading dialog handler: show or hide a loading dialog following the collected
 * isSaving flag of SignatureEditorState.
 */
class LoadingDialogCollector(
    private val fragment: SignatureEditorFragment,
) : suspend (Boolean) -> Unit {
  override suspend fun invoke(isSaving: Boolean) {
    // Runs for every isSaving value: true shows the saving dialog and false hides it.
    fragment.showInChildFragment(isSaving, R.string.signatureEditor_saving)
  }
}
