package app.scanner

import app.document.ui.PaperSize
import app.pagesize.PageSizeInfo
import com.dranovel.docscanner.R

/**
 * Builds a lazily computed value; kind 1 (the only one used) gives the page sizes a user can
 * pick as the default, each with its title.
 */
class LazyValueFactory(private val kind: Int) : () -> List<PageSizeInfo> {
    override fun invoke(): List<PageSizeInfo> = listOf(
        PageSizeInfo(PaperSize.A3, R.string.pageSize_a3),
        PageSizeInfo(PaperSize.A4, R.string.pageSize_a4),
        PageSizeInfo(PaperSize.A5, R.string.pageSize_a5),
        PageSizeInfo(PaperSize.B4, R.string.pageSize_b4),
        PageSizeInfo(PaperSize.B5, R.string.pageSize_b5),
        PageSizeInfo(PaperSize.Letter, R.string.pageSize_letter),
        PageSizeInfo(PaperSize.Legal, R.string.pageSize_legal),
        PageSizeInfo(PaperSize.Executive, R.string.pageSize_executive),
        PageSizeInfo(PaperSize.BusinessCard, R.string.pageSize_businessCard),
        PageSizeInfo(PaperSize.FitToImageSize, R.string.pageSize_fitToImage),
    )
}
