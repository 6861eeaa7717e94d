/*
 * Immutable Mavericks state for the document properties dialog, defaulting to unchanged, Auto
 * orientation and A4 paper.
 */
package app.document.props

import app.document.ui.PageOrientation
import app.document.ui.PaperSize
import com.airbnb.mvrx.MavericksState

data class DocumentPropsDialogState(
    val isDirty: Boolean = false,
    val pageOrientation: PageOrientation = PageOrientation.Auto,
    val pageSize: PaperSize = PaperSize.A4,
) : MavericksState
