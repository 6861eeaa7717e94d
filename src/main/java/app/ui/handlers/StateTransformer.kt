package app.ui.handlers

import app.folderselect.FolderSelectState
import app.imagecrop.CropViewState
import app.ui.binding.DocumentEditState

/** Several small state lambdas in one class; [variant] picks which one runs. */
public class StateTransformer(
  @JvmField
  public val variant: Int,
) : (Any?) -> Any? {
  /**
   * Every variant other than 0–2 clears isProcessing on the crop state.
   */
  public override fun invoke(value: Any?): Any? =
    when (variant) {
      0 -> (value as DocumentState).documentResult.invoke()
      // Counts the pages held directly by the edit state.
      1 -> (value as DocumentEditState).pages.size
      2 -> {
        val state = value as FolderSelectState
        val folderStack = state.folderStack
        // Only step up when there is a parent folder to return to
        if (folderStack.size >= 2) state.copy(folderStack = wb.u_2.S(folderStack)) else state
      }
      else -> (value as CropViewState).copy(isProcessing = false)
    }
}
