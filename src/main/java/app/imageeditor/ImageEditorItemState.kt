/*
 * Per-item Mavericks state with two flags, rendering and applying a filter, both starting false.
 */
package app.imageeditor

import com.airbnb.mvrx.MavericksState

data class ImageEditorItemState(
    val isRendering: Boolean = false,
    val isApplyingFilter: Boolean = false,
) : MavericksState
