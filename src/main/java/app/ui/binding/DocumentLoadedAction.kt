/*
 * Applies loaded values to one of two dialog states, with captured0 choosing the target: 0 sets
 * the edit menu dialog's document and page from captured1 and captured2, and any other value sets
 * the share dialog's pages and selected ids.
 */
package app.ui.binding

import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentPage
import app.sharedialog.ShareDialogState

// captured0 selects which state update is applied; captured1 and captured2 are its values.
class DocumentLoadedAction(
    val captured0: Int,
    val captured1: Any?,
    val captured2: Any?
) : Function1<Any, Any> {
    override fun invoke(state: Any): Any = when (captured0) {
        0 -> {
            ((state as DocumentEditMenuDialogState).copy(document = captured1 as Document?, page = captured2 as DocumentPage?))
        }
        else -> {
            val shareDialogState = state as ShareDialogState
            shareDialogState.copy(pages = captured1 as List<Int>, selectedItemIds = captured2 as Set<Long>)
        }
    }
}
