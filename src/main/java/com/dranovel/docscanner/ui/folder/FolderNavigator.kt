/*
 * Opens a folder by navigating the folder screen to itself with that folder's id and data. It
 * first sets a shared-axis exit transition on the current fragment, and the same options travel in
 * the arguments.
 */
package com.dranovel.docscanner.ui.folder

import app.ui.navigateSafe
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions

object FolderNavigator {
    fun navigateToFolder(folder: Folder, fragment: FolderFragment) {
        val transitionOptions = TransitionOptions.SharedAxis(0, false)
        transitionOptions.applyExitTransition(fragment)
        fragment.navigateSafe(
            FolderFragmentSelfAction(
                FolderFragment.Arguments(transitionOptions, folder.folderId, folder)
            )
        )
    }
}
