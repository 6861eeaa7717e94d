/*
 * Reducer that copies the editor state with the given active item id.
 */
package app.imageeditor

private class SetActiveItemIdLambda(private val value: Long) : (ImageEditorState) -> ImageEditorState {
    override fun invoke(state: ImageEditorState): ImageEditorState = state.copy(activeItemId = value)
}
