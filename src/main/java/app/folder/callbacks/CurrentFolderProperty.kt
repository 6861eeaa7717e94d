/*
 * Gets the current folder, possibly null, by invoking the state's folder result.
 */
package app.folder.callbacks

import com.dranovel.docscanner.domain.document.Folder

internal object CurrentFolderProperty {
 fun get(state: FolderState): Folder? = state.currentFolderResult()
}
