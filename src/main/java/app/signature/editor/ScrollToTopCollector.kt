/*
 * Collector for the list-pair flow that resets the signature list's scroll position.
 */
package app.signature.editor

import app.signature.UserSignature
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorFragment

/**
 * Scrolls the signature list back to its first item.
 */
class ScrollToTopCollector(private val fragment: SignatureEditorFragment) :
    suspend (Pair<List<UserSignature>?, List<UserSignature>?>) -> Unit {
  override suspend fun invoke(
      signatureIds: Pair<List<UserSignature>?, List<UserSignature>?>
  ) {
    // The pair's contents are never read, so every received pair scrolls to position 0.
    fragment.binding.epoxyRecyclerView.scrollToPosition(0)
  }
}
