package app.signature.editor

import app.features.showDomainErrorFromFragment
import app.ui.navigateUpSafe
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment

/**
 * Signature pad event handler: navigate up to the previous screen when a Saved event
 * occurs, and show the error carried by a ShowError event.
 */
class SignaturePadEventHandler(
    private val fragment: SignaturePadFragment,
) : suspend (SignaturePadViewModel.Event) -> Unit {
  override suspend fun invoke(event: SignaturePadViewModel.Event) {
    when (event) {
      is SignaturePadViewModel.Event.Saved -> {
        // A successful save leaves the signature pad screen.
        fragment.navigateUpSafe()
      }
      is SignaturePadViewModel.Event.ShowError -> {
        // The error is shown, and the pad screen stays open.
        fragment.showDomainErrorFromFragment(event.error)
      }
    }
  }
}
