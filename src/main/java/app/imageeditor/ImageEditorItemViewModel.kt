/*
 * Mavericks view model for the per-item state, adding nothing beyond the initial state.
 */
package app.imageeditor

import com.airbnb.mvrx.MavericksViewModel

class ImageEditorItemViewModel(
    initialState: ImageEditorItemState,
) : MavericksViewModel<ImageEditorItemState>(initialState)
