/*
 * Gets the folder list, or null, by invoking the state's folders result.
 */
package app.folder.callbacks

import com.dranovel.docscanner.domain.document.Folder

internal object FoldersProperty {
 fun get(state: FolderState): List<Folder>? = state.foldersResult.invoke()
}
