/*
 * Holds the dialog's selection state: the page orientation, the paper size and a dirty flag. The
 * companion factory builds the starting state from the document in the fragment's arguments. The
 * two setters are the only places shown that change the state, and each also sets the flag.
 */
package com.dranovel.docscanner.ui.documentpropsdialog

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import app.document.props.DocumentPropsDialogState
import app.document.ui.PageOrientation
import app.document.ui.PaperSize

class DocumentPropsDialogViewModel(initialState: DocumentPropsDialogState) :
    MavericksViewModel<DocumentPropsDialogState>(initialState) {

    /** A chosen orientation or page size marks the state dirty, so dismissing saves it. */
    fun setPageOrientation(pageOrientation: PageOrientation) =
        setState { copy(isDirty = true, pageOrientation = pageOrientation) }

    /**
     * Picking the size that is already selected still sets isDirty, so dismissal then sends the
     * settings.
     */
    fun setPageSize(pageSize: PaperSize) = setState { copy(isDirty = true, pageSize = pageSize) }

    companion object : MavericksViewModelFactory<DocumentPropsDialogViewModel, DocumentPropsDialogState> {
        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: DocumentPropsDialogState
        ): DocumentPropsDialogViewModel {
            // Reads the same Arguments object the fragment received.
            val args = viewModelContext.args<DocumentPropsDialogFragment.Arguments>()
            val property = args.document.property
            // Match the document's page dimensions to a known paper size, falling back to A4.
            val pageSize =
                PaperSize.values().firstOrNull { it.width == property.pageWidth_mm && it.height == property.pageHeight_mm }
                    ?: PaperSize.A4
            // Only orientation and size are replaced. Every other field, including isDirty, keeps
            // its value from the state passed in.
            return DocumentPropsDialogViewModel(
                state.copy(
                    pageOrientation = property.pageOrientation,
                    pageSize = pageSize
                )
            )
        }
    }
}
