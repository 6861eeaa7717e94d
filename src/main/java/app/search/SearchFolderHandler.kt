/*
 * Function adapter that passes each folder it receives to SearchFragment.openFolder, together with
 * the held fragment.
 */
package app.search

import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.ui.search.SearchFragment

class SearchFolderHandler(private val fragment: SearchFragment) :
    Function1<Folder, Unit> {
    override fun invoke(folder: Folder) {
        SearchFragment.openFolder(fragment, folder)
    }
}
