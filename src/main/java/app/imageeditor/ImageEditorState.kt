/*
 * Immutable Mavericks state for the image editor, changed only by copying, as this package's
 * reducer classes do. The three adjustments start at zero, rotation at R0 and both filter fields
 * at None, while the item id and both images start unset.
 */
package app.imageeditor

import android.net.Uri
import app.image.Rotation
import app.workbench.WorkbenchImageHandle
import com.airbnb.mvrx.MavericksState
import imagefilter.FilterMode

data class ImageEditorState(
    val isDirty: Boolean = false,
    val isSavingDocument: Boolean = false,
    val activeItemId: Long? = null,
    val activeFilterType: FilterMode = FilterMode.None,
    val brightness: Int = 0,
    val contrast: Int = 0,
    val sharpness: Int = 0,
    val demoImageUri: Uri? = null,
    val sourceImage: WorkbenchImageHandle? = null,
    val filterMode: FilterMode = FilterMode.None,
    val rotation: Rotation = Rotation.R0,
    val isApplyingFilter: Boolean = false,
) : MavericksState
