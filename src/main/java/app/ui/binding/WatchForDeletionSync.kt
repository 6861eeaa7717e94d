package app.ui.binding

import app.async2.AsyncErr
import app.async2.AsyncOk
import app.async2.ValueSupplier
import app.ui.navigateUpSafe
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment

class WatchForDeletionSync(
    private val fragment: DocumentEditFragment,
) : suspend (ValueSupplier<List<DocumentPage>, *>) -> Unit {
    /**
     * Leaves the screen when loading fails or the document has no pages left.
     */
    override suspend fun invoke(state: ValueSupplier<List<DocumentPage>, *>) {
        // && binds tighter than ||, so this is AsyncErr || (AsyncOk && empty); states that are
        // still loading never navigate.
        if (state is AsyncErr<*, *> || state is AsyncOk<*, *> && (state.value as List<*>).isEmpty()) {
            fragment.navigateUpSafe()
        }
    }
}
