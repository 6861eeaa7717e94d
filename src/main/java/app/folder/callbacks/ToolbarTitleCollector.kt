/*
 * Shows the given folder's name as the toolbar title, or an empty title when the folder is null.
 */
package app.folder.callbacks

import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.ui.folder.FolderFragment
import kotlinx.coroutines.flow.FlowCollector

internal class ToolbarTitleCollector(
    private val fragment: FolderFragment,
) : FlowCollector<Folder?> {
    override suspend fun emit(value: Folder?) {
        fragment.binding.toolbarTitle.text = value?.name ?: ""
    }
}
