/*
 * Requests fresh window insets for the footer on each emission and ignores the value; a null
 * binding or footer skips the request.
 */
package app.folder.callbacks

import com.dranovel.docscanner.ui.folder.FolderFragment
import kotlinx.coroutines.flow.FlowCollector

internal class InsetsRefreshCollector(
    private val fragment: FolderFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding?.footer?.requestApplyInsets()
    }
}
