/*
 * State reducer that returns a copy of a FolderSelectChildState with both BinaryMemoizer fields
 * replaced by the instances given at construction. All other fields, including sortOrder and the
 * folder and document results, carry over unchanged.
 */
package app.folderselect

import app.memo.BinaryMemoizer
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.domain.document.SortOrder

internal class SortedStateMapper(
    private val folderSorter: BinaryMemoizer<List<Folder>, SortOrder, List<Folder>>,
    private val documentSorter: BinaryMemoizer<List<Document>, SortOrder, List<Document>>,
) : (FolderSelectChildState) -> FolderSelectChildState {
    override fun invoke(state: FolderSelectChildState): FolderSelectChildState {
        return state.copy(
            _sortedFolders = folderSorter,
            _sortedDocuments = documentSorter,
        )
    }
}
