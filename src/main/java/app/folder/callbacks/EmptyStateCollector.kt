/*
 * Dispatches a setup action to the fragment's view model whenever the folder and document lists
 * are both non-null and empty.
 */
package app.folder.callbacks

import app.ui.binding.SetupActionFunction
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.ui.folder.FolderFragment

internal class EmptyStateCollector(
    private val fragment: FolderFragment,
) : suspend (List<Folder>?, List<*>?) -> Unit {
    override suspend fun invoke(folders: List<Folder>?, documents: List<*>?) {
        // Only react once both lists are loaded and both are empty
        if (folders != null && folders.isEmpty() && documents != null && documents.isEmpty()) {
            // Each qualifying call dispatches again, because nothing records an earlier dispatch.
            fragment.viewModel
                .dispatch(SetupActionFunction(3))
        }
    }
}
