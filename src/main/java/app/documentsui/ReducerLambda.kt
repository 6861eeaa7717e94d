/*
 * Holds ten small state selectors and reducers, chosen by kind. Kinds 0 through 8 each have their
 * own branch, and any other value falls through to the camera branch. Each branch casts its
 * argument to the type that branch expects.
 */
package app.documentsui

import app.camera.CameraState
import app.editorlambdas.EditorSwitchLambda
import imagefilter.FilterMode
import app.imagecrop.CropViewState
import app.imagepicker.state.ImagePickerState
import imageselection.ImageSelectionEvent
import app.main.navigation.ShareState
import app.workbench4.WorkbenchState
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.backup.RestoreDataDialogState
import com.dranovel.docscanner.ui.backup.RestoreState
import dev.chrisbanes.insetter.InsetterDsl

class ReducerLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> (p0 as DocumentsState).listItems()
            // Returns the first FilterMode whose value equals the integer, or null when none
            // matches.
            1 -> (p0 as Int).let { item -> FilterMode.values().firstOrNull { it.value == item } }
            2 -> (p0 as CropViewState).let { it.image }
            3 -> {
                (p0 as InsetterDsl).type(navigationBars = true, f = EditorSwitchLambda(4))
                Unit
            }
            4 -> (p0 as ImagePickerState).selectedItemIds.isNotEmpty()
            5 -> (p0 as ImageSelectionEvent).let { it.images }
            6 -> (p0 as ShareState).copy(isSaving = true)
            7 -> (p0 as WorkbenchState).copy(isLoadingAd = true)
            // The restore dialog moves to an error state that carries the restore-failed message
            // resource.
            8 -> (p0 as RestoreDataDialogState).copy(restoreState = RestoreState.Error(R.string.restore_restoreFailed_message))
            else -> (p0 as CameraState).let { it.copy(useFlash = !it.useFlash) }
        }
    }
}
