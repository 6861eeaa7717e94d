/*
 * Reports whether the current page of a DocumentEditState has its text extracted; an index with no
 * page, including a negative one, gives false.
 */
package app.ui.binding

import com.dranovel.docscanner.domain.document.DocumentPage

internal object CurPageTextExtractedProperty {
  public fun get(it: Any): Boolean {
    val state: DocumentEditState = (it as DocumentEditState)
    val currentPage: DocumentPage? = state.pages.getOrNull(state.currentPageIndex)
    return if (currentPage != null) currentPage.isTextExtracted else false
  }
}
