package app.ui.binding

/**
 * Turns the recognised text on for the page viewer once text extraction has been asked for; the
 * text bar (extract again, copy, share) shows while it is on in text mode.
 */
class FlagReducer(private val isOcrOverlayEnabled: Boolean) : (DocumentEditState) -> DocumentEditState {
    override fun invoke(state: DocumentEditState) = state.copy(isOcrOverlayEnabled = isOcrOverlayEnabled)
}
