/*
 * Function object that opens a folder from the tab host by setting a shared-axis exit transition
 * on the fragment, then navigating with that transition, the folder id and the folder itself.
 */
package app.main.navigation

import app.ui.navigateSafe
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.ui.folder.FolderFragment
import com.dranovel.docscanner.ui.main.TabHostFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions

class OpenFolderAction(private val fragment: TabHostFragment) : (Folder) -> Unit {

  override fun invoke(folder: Folder) {
    val exitTransition = TransitionOptions.SharedAxis(0, false)
    // The transition is applied before navigateSafe, and the same instance goes into the
    // arguments.
    exitTransition.applyExitTransition(fragment)
    val args = FolderFragment.Arguments(exitTransition, folder.folderId, folder)
    fragment.navigateSafe(TabHostToFolderDirections(args))
  }

}
