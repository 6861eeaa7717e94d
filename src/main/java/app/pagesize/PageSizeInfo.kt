package app.pagesize

import app.document.ui.PaperSize

/**
 * A page size and its title.
 */
data class PageSizeInfo(
    val size: PaperSize,
    val title: Int,
)
