/*
 * Maps each document-screen UI event to navigation or an error message on the given
 * DocumentFragment. Three event kinds build a shared-axis transition, apply it as the fragment's
 * exit transition and navigate with arguments carrying the event's workbench id. The fourth kind
 * hands the event's workbench to the domain-error display, and any other event is ignored.
 */
package com.dranovel.docscanner.ui.document

import app.features.showDomainErrorFromFragment
import app.ui.handlers.ActionDocumentFragmentToCameraFragment as ActionToCameraArguments
import app.ui.handlers.ActionDocumentFragmentToImagePickerFragment as ActionToImagePickerArguments
import app.ui.handlers.DocumentToWorkbenchNavArgs
import app.ui.navigateSafe
import com.dranovel.docscanner.ui.camera.CameraFragment
import com.dranovel.docscanner.ui.document.DocumentViewModel.UiEvent
import com.dranovel.docscanner.ui.imagepicker.ImagePickerFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment

class SetupEventsHandler(private val fragment: DocumentFragment) {
    operator fun invoke(it: UiEvent) {
        when (it) {
            is UiEvent.OpenCameraEvent -> {
                // Open camera
                val withId = it.workbenchId
                val sharedAxis = TransitionOptions.SharedAxis(1, false)
                // Each navigating branch sets this exit transition before the navigate call and
                // hands the same SharedAxis object to the destination in its arguments.
                sharedAxis.applyExitTransition(fragment)
                val arguments = CameraFragment.Arguments(sharedAxis, withId, null)
                fragment.navigateSafe(ActionToCameraArguments(arguments))
            }
            is UiEvent.ShowWorkbenchEvent -> {
                // Show image picker
                val withId = it.workbenchId
                val sharedAxis = TransitionOptions.SharedAxis(1, false)
                sharedAxis.applyExitTransition(fragment)
                val arguments = ImagePickerFragment.Arguments(sharedAxis, withId)
                fragment.navigateSafe(ActionToImagePickerArguments(arguments))
            }
            is UiEvent.DeleteWorkbenchEvent -> {
                // Open workbench
                val withId = it.workbenchId
                val sharedAxis = TransitionOptions.SharedAxis(1, false)
                sharedAxis.applyExitTransition(fragment)
                // Unlike the camera and image-picker arguments, these also take a true flag after
                // the workbench id.
                val arguments = WorkbenchFragment.Arguments(sharedAxis, withId, true, null)
                fragment.navigateSafe(DocumentToWorkbenchNavArgs(arguments))
            }
            is UiEvent.WorkbenchCreatedEvent -> {
                // Show error message
                fragment.showDomainErrorFromFragment(it.workbench)
            }
            else -> Unit
        }
        // Events matching no branch fall through the else to this explicit Unit return.
        return Unit
    }
}
