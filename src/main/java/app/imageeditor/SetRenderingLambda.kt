/*
 * Reducer that copies the per-item state with isRendering set, leaving other fields unchanged.
 */
package app.imageeditor

private class SetRenderingLambda(private val value: Boolean) :
    (ImageEditorItemState) -> ImageEditorItemState {
    override fun invoke(state: ImageEditorItemState): ImageEditorItemState = state.copy(isRendering = value)
}
