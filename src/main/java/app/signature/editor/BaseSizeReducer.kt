package app.signature.editor

/**
 * Signature editor base size initializer: set the baseImageWidth and baseImageHeight
 * properties of SignatureEditorState.
 */
class BaseSizeReducer(
    private val baseImageWidth: Int,
    private val baseImageHeight: Int,
) : (SignatureEditorState) -> SignatureEditorState {
  override fun invoke(prevState: SignatureEditorState): SignatureEditorState {
    // copy keeps every other field, so only the two base size values are replaced.
    return prevState.copy(
        baseImageWidth = baseImageWidth, baseImageHeight = baseImageHeight)
  }
}
