/*
 * Renames the view model's folder through its repository, then passes the outcome to a callback.
 * The callback gets null on success or an error resource on failure.
 */
package app.folderrename

import app.async2.ResultErr
import app.util4.StyleResN
import com.dranovel.docscanner.ui.folderrenamedialog.FolderRenameDialogViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RenameFolderJob(private val viewModel:FolderRenameDialogViewModel,private val folderName:String,private val action:(Any?) -> Any?) {
    suspend fun run() {
        val result =
                            viewModel.folderRepository.renameFolder(
                                folderId = viewModel.folderId,
                                title = folderName
                            )
                            // Only the callback runs on Main. The rename itself runs on whichever
                            // dispatcher called run().
                            withContext(Dispatchers.Main) {
                        // A ResultErr with a null error still reports failure, with StyleResN
                        // passed in its place.
                        if (result is ResultErr) {
                                    action.invoke(result.error
                                        ?: StyleResN)
                                } else {
                                    action.invoke(null)
                                }}
            }}
