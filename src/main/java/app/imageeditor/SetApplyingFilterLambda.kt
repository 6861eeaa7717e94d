/*
 * Reducer that copies the per-item state with isApplyingFilter set, keeping all other fields.
 */
package app.imageeditor

private class SetApplyingFilterLambda(private val value: Boolean) :
    (ImageEditorItemState) -> ImageEditorItemState {
    override fun invoke(state: ImageEditorItemState): ImageEditorItemState = state.copy(isApplyingFilter = value)
}
