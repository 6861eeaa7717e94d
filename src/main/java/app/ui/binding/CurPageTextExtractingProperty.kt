/*
 * Reports whether the page at currentPageIndex has its id in processingPageIds, giving false when
 * the index is out of range.
 */
package app.ui.binding

class CurPageTextExtractingProperty : (DocumentEditState) -> Boolean {
    override fun invoke(p1: DocumentEditState): Boolean {
        return (p1 as DocumentEditState).run {  pages.getOrNull(currentPageIndex)?.id?.let { it -> processingPageIds.contains(it)} ?: false}
    }

    companion object {
        val CUR_PAGE_TEXT_EXTRACTING = CurPageTextExtractingProperty()
    }
}
