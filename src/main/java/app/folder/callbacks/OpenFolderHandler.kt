/*
 * Navigates to a given folder by passing it and the owning fragment to the folder navigator.
 */
package app.folder.callbacks

import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.ui.folder.FolderFragment
import com.dranovel.docscanner.ui.folder.FolderNavigator

internal class OpenFolderHandler(
    private val fragment: FolderFragment,
) : (Folder) -> Unit {
    override fun invoke(folder: Folder) {
        FolderNavigator.navigateToFolder(folder, fragment)
    }
}
