package app.ui.binding

import app.async2.Async
import app.async2.AsyncError
import app.async2.AsyncOk
import app.ui.navigateUpSafe
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment

class WatchForDeletionSync(
    private val fragment: DocumentEditFragment,
) : suspend (Async<List<DocumentPage>>) -> Unit {
    /**
     * Leaves the screen when loading fails or the document has no pages left.
     */
    override suspend fun invoke(state: Async<List<DocumentPage>>) {
        // && binds tighter than ||, so this is AsyncError || (AsyncOk && empty); states that are
        // still loading never navigate.
        if (state is AsyncError || state is AsyncOk && state.value.isEmpty()) {
            fragment.navigateUpSafe()
        }
    }
}
