package app.signature.editor

import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment

/**
 * Sets the enabled state of the bottom bar from the collected flag.
 */
class BottomBarEnabledCollector(
    private val fragment: SignaturePadFragment,
) : suspend (Boolean) -> Unit {
  override suspend fun invoke(enabled: Boolean) {
    // Sets only the bar's own enabled flag; its child views keep theirs.
    fragment.binding.bottomBar.isEnabled = enabled
  }
}
