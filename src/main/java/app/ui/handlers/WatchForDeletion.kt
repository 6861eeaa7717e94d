package app.ui.handlers

import app.ui.navigateUpSafe
import com.dranovel.docscanner.base.result.Async
import app.async2.AsyncError
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.ui.document.DocumentFragment

class WatchForDeletion(
    private val fragment: DocumentFragment,
) : suspend (Async<Document>) -> Unit {
    // Leaves the screen when the document can no longer be loaded
    override suspend fun invoke(result: Async<Document>) {
        // Only an error leaves the screen; any other Async state keeps it open.
        if (result is AsyncError) {
            fragment.navigateUpSafe()
        }
    }
}
