package com.dranovel.docscanner.ui.documentpagenotedialog

import com.airbnb.mvrx.MavericksState
import com.dranovel.docscanner.domain.document.DocumentPage

/**
 * The page's title and memo as typed; the form is disabled while a save runs.
 */
data class DocumentPageTitleMemoDialogState(
    val page: DocumentPage,
    val title: String = page.property.title,
    val memo: String = page.property.memo,
    val isEnabled: Boolean = true,
) : MavericksState {
    constructor(arguments: DocumentPageTitleMemoDialogFragment.Arguments) : this(arguments.page)

    /** Save is offered once the title or the memo differs from the page's. */
    val canSave: Boolean
        get() = title != page.property.title || memo != page.property.memo
}
