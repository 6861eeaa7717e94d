/*
 * Two singleton functions: one marks the editor state as saving a document, and the other reads a
 * check-in view state's value.
 */
package app.imageeditor

import ui.checkin.CheckInViewState

private object SetLoadingLambda : (ImageEditorState) -> ImageEditorState {
    override fun invoke(state: ImageEditorState) = state.copy(isSavingDocument = true)
}

private object CheckInViewStateValueLambda : (CheckInViewState) -> Any? {
    override fun invoke(state: CheckInViewState): Any? = state.value
}
