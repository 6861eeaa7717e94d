package app.imageeditor

import android.net.Uri
import com.airbnb.mvrx.MavericksState
import imagefilter.FilterMode

/**
 * Defaults: not dirty, nothing selected, no filter, every adjustment at zero.
 */
data class ImageEditorState(
    val isDirty: Boolean = false,
    val isSavingDocument: Boolean = false,
    val activeItemId: Long? = null,
    val activeFilterType: FilterMode = FilterMode.None,
    val brightness: Int = 0,
    val contrast: Int = 0,
    val sharpness: Int = 0,
    val demoImageUri: Uri? = null,
) : MavericksState
