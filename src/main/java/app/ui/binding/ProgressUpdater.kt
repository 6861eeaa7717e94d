package app.ui.binding

/**
 * Makes the pager's position the page viewer's current page.
 */
class ProgressUpdater(private val position: Int) : (DocumentEditState) -> DocumentEditState {
    override fun invoke(state: DocumentEditState) = state.copy(currentPageIndex = position)
}
