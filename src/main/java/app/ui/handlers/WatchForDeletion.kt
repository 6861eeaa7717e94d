package app.ui.handlers

import app.ui.navigateUpSafe
import app.async2.AsyncErr
import app.async2.AsyncResult
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.ui.document.DocumentFragment

class WatchForDeletion(
    private val fragment: DocumentFragment,
) : suspend (AsyncResult<Document, *>) -> Unit {
    // Leaves the screen when the document can no longer be loaded
    override suspend fun invoke(result: AsyncResult<Document, *>) {
        // Only an error leaves the screen; any other Async state keeps it open.
        if (result is AsyncErr<*, *>) {
            fragment.navigateUpSafe()
        }
    }
}
