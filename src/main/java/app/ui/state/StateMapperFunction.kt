/*
 * Holds six state selectors and reducers behind one id-switched function. Each branch casts the
 * argument to its own state type, so the id and the state passed in must agree, or the cast
 * throws. Branches 0 to 2 read one field, branch 4 returns Unit, and the other branches return a
 * modified copy of their state.
 */
package app.ui.state

import app.camera.CameraState
import app.imagecrop.CropViewState
import app.imagepicker.state.ImagePickerState
import app.main.navigation.ShareState
import app.ui.handlers.FragmentStateReducer
import app.workbench4.WorkbenchState

// Several small state lambdas; id picks which one runs.
class StateMapperFunction(val id: Int) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        return when (id) {
            0 -> {
                val documentMenuDialogState = obj as DocumentMenuDialogState
                documentMenuDialogState.documentResult.invoke()
            }
            1 -> {
                val cropViewState = obj as CropViewState
                cropViewState.cropPoints
            }
            2 -> {
                val imagePickerState = obj as ImagePickerState
                imagePickerState.selectedImage
            }
            3 -> {
                val shareState = obj as ShareState
                // Passes true as ShareState's first constructor parameter, and the other fields
                // keep their values.
                shareState.copy(true)
            }
            4 -> {
                val configure = obj as Na.f_2
                Na.f_2.a(configure, false, true, false, FragmentStateReducer(6), 253)
                Unit
            }
            5 -> {
                var workbenchState = obj as WorkbenchState
                // Ends a drag: the dragged order becomes the page order.
                if (workbenchState.draggingItemId != null) {
                    val draggingItemIds = workbenchState.draggingItemIds
                    if (!draggingItemIds.isEmpty()) {
                        workbenchState = workbenchState.copy(
                            pageIds = draggingItemIds,
                            currentIndex = draggingItemIds.indexOf(workbenchState.activeItemId),
                            draggingItemId = null,
                            draggingItemIds = emptyList()
                        )
                    }
                }
                workbenchState
            }
            else -> {
                // Every id not matched above lands here and clears the capturing flag.
                val cameraState = obj as CameraState
                cameraState.copy(isCapturing = false)
            }
        }
    }
}
