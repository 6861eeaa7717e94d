/*
 * Reads isTextMode from a DocumentEditState; IS_TEXT_MODE holds one shared instance.
 */
package app.ui.binding

class IsTextModeProperty : (DocumentEditState) -> Boolean {
    override fun invoke(p1: DocumentEditState): Boolean {
        return (p1 as DocumentEditState).isTextMode
    }

    companion object {
        val IS_TEXT_MODE = IsTextModeProperty()
    }
}
