package cropstate

import com.airbnb.mvrx.MavericksState

/**
 * The crop screen: the page shown first, how many pages the workbench holds, and whether the
 * crop is being saved or done.
 */
data class ImageCropViewState(
    val activeItemId: Long? = null,
    val itemCount: Int = 0,
    val isCropping: Boolean = false,
    val isFinished: Boolean = false,
) : MavericksState
