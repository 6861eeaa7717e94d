/*
 * Holds five state selectors behind one id-switched function. Branches 0, 1 and 3 read a single
 * field, branch 2 maps a File through FileMapper, and every other id toggles the camera grid.
 */
package app.ui.state

import app.camera.CameraState
import app.files.FileMapper
import app.imagecrop.CropViewState
import app.workbench4.WorkbenchState
import java.io.File

// Several small state lambdas; id picks which one runs.
class StateSelectorFunction(val id: Int) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        return when (id) {
            0 -> {
                val documentMenuDialogState = obj as DocumentMenuDialogState
                // Reads the page id result the same way the document getter reads documentResult.
                documentMenuDialogState.pageIdsResult.invoke()
            }
            1 -> {
                val cropViewState = obj as CropViewState
                cropViewState.image
            }
            2 -> FileMapper.map(obj as File)
            3 -> {
                val workbenchState = obj as WorkbenchState
                workbenchState.brightness
            }
            else -> {
                val cameraState = obj as CameraState
                // Flips the flag, so true becomes false, and the next call flips it back.
                cameraState.copy(useGrid = !cameraState.useGrid)
            }
        }
    }
}
