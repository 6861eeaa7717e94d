/*
 * Dispatches on kind. Kind 0 renders the selection summary on the fragment and kind 1 replaces the
 * document result. Any other kind returns the index of the first share page whose id is in the
 * captured set, or -1 when none matches.
 */
package app.documentsui

import app.async.Async
import app.result.ResultState
import app.sharedialog.ShareDialogState
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.ui.documents.DocumentsFragment

class ContextLambda(val captured: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? = when (kind) {
        // This branch only renders and returns Unit; it leaves the state unchanged.
        0 -> {
            val state = p0 as DocumentsState
            (captured as DocumentsFragment).renderSelectionSummary(state.selectionSummary)
            Unit
        }
        1 -> (p0 as ResultState).copy(documentResult = captured as Async<Document?>)
        else -> (p0 as ShareDialogState).let { state -> state.pages.indexOfFirst { (captured as Set<*>).contains(it.id) } }
    }
}
