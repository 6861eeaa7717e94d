package app.folder.callbacks

import app.async2.AsyncErr
import app.async2.ValueSupplier
import app.ui.navigateUpSafe
import com.dranovel.docscanner.ui.folder.FolderFragment
import kotlinx.coroutines.flow.FlowCollector

internal class DeletionWatcher(
    private val fragment: FolderFragment,
) : FlowCollector<ValueSupplier<*, *>> {
    /**
     * Every other ValueSupplier emission is ignored; only an error navigates up.
     */
    override suspend fun emit(event: ValueSupplier<*, *>) {
        // The folder could no longer be loaded, so leave the screen
        if (event is AsyncErr<*, *>) {
            fragment.navigateUpSafe()
        }
    }
}
