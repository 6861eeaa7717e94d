/*
 * Serves as the click callback for folders: each clicked folder goes to the fragment's view model
 * as FolderSelectAction(folder, 1).
 */
package app.folderselect

import app.folderrename.FolderSelectAction
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.ui.folderselect.FolderSelectFragment

internal class FolderClickHandler(
    private val fragment: FolderSelectFragment,
) : (Folder) -> Unit {
    override fun invoke(folder: Folder) {
        fragment.viewModel.setState(FolderSelectAction(folder, 1))
    }
}
