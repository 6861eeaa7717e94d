package app.ui.binding

/**
 * Switches the page viewer between its image mode (false) and its text mode (true).
 */
class FlagStateReducer(private val isTextMode: Boolean) : (DocumentEditState) -> DocumentEditState {
    override fun invoke(state: DocumentEditState) = state.copy(isTextMode = isTextMode)
}
