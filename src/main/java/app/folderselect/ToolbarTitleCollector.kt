/*
 * Sets the folder selection toolbar title from the current folder: its name when a folder is
 * given, otherwise the root title string resource, so a null folder stands for the root level.
 */
package app.folderselect

import com.dranovel.docscanner.R
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.ui.folderselect.FolderSelectFragment

@Suppress("ClassName")
class ToolbarTitleCollector(private val fragment: FolderSelectFragment) {
    fun collect(currentFolder: Folder?) {
        fragment.apply {
            val toolbar = binding.toolbar
            if (currentFolder != null) {
                toolbar.title = currentFolder.name
            } else {
                toolbar.setTitle(R.string.folderSelect_root)
            }
        }
    }
}
