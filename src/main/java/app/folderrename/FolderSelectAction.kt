/*
 * Handles two cases picked by an integer code. Code 0 reacts to a rename result on the dialog
 * fragment. Any other code pops the folder-select stack back to a chosen folder.
 */
package app.folderrename

import app.features.showDomainErrorFromFragment
import app.folderselect.FolderSelectState
import app.util4.ResourceId
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.ui.folderrenamedialog.FolderRenameDialogFragment

class FolderSelectAction(private val target: Any?, private val action: Int) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
return when(action){
0 ->{
val fragment = target as FolderRenameDialogFragment
val error = result as ResourceId?
if (error == null) {
// A null error means success. dismissAllowingStateLoss does not throw if the result arrives after
// the fragment's state was saved.
fragment.dismissAllowingStateLoss()
} else {
// On failure the dialog becomes interactable again, so the user can retry.
fragment.viewModel.setState { copy(interactable = true) }
showDomainErrorFromFragment(fragment, error)
}
Unit
}
else ->{
val state = result as FolderSelectState
val folder = target as Folder?
val idx = state.folderStack.indexOfFirst { it?.id == folder?.id }
if (idx >= 0) {
state.copy(folderStack = state.folderStack.take(idx + 1))
} else {
state
}
}
}

}
}
