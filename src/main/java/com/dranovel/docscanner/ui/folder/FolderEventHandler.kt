/*
 * Turns one folder-screen effect into a UI action on the fragment. OpenWorkbench shows the domain
 * error it carries. Each of the other three effects first applies a shared-axis exit transition to
 * the fragment and then navigates, passing the workbench id and the same transition options to the
 * destination. A handler is built for a single effect and run once by calling it from a coroutine.
 */
package com.dranovel.docscanner.ui.folder

import app.features.showDomainErrorFromFragment
import app.folder.callbacks.FolderToCameraAction
import app.folder.callbacks.FolderToImagePickerAction
import app.folder.callbacks.FolderToWorkbenchAction
import app.ui.navigateSafe
import com.dranovel.docscanner.ui.camera.CameraFragment
import com.dranovel.docscanner.ui.imagepicker.ImagePickerFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment

class FolderEventHandler(
    private val fragment: FolderFragment,
    private val event: FolderViewModel.Effect
) {
    suspend operator fun invoke() {
        when (event) {
            is FolderViewModel.Effect.OpenWorkbench -> {
                fragment.showDomainErrorFromFragment(event.workbench)
            }
            is FolderViewModel.Effect.OpenWorkbenchById -> {
                // The exit transition is set on the current fragment before navigating, so it is
                // already in place when the fragment leaves.
                val transitionOptions = TransitionOptions.SharedAxis(1, false)
                transitionOptions.applyExitTransition(fragment)
                fragment.navigateSafe(
                    FolderToWorkbenchAction(
                        WorkbenchFragment.Arguments(transitionOptions, event.workbenchId, true, null)
                    )
                )
            }
            is FolderViewModel.Effect.CreateWorkbench -> {
                val transitionOptions = TransitionOptions.SharedAxis(1, false)
                transitionOptions.applyExitTransition(fragment)
                fragment.navigateSafe(
                    FolderToImagePickerAction(
                        ImagePickerFragment.Arguments(transitionOptions, event.workbenchId)
                    )
                )
            }
            is FolderViewModel.Effect.DeleteWorkbench -> {
                // DeleteWorkbench navigates to the camera screen rather than to the workbench,
                // passing the workbench id and null as the third argument.
                val transitionOptions = TransitionOptions.SharedAxis(1, false)
                transitionOptions.applyExitTransition(fragment)
                fragment.navigateSafe(
                    FolderToCameraAction(
                        CameraFragment.Arguments(transitionOptions, event.workbenchId, null)
                    )
                )
            }
        }
    }
}
