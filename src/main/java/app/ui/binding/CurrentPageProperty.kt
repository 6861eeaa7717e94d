/*
 * Returns the state's current page, or null when the index lies outside the page list.
 */
package app.ui.binding

import com.dranovel.docscanner.domain.document.DocumentPage

internal object CurrentPageProperty {
  public fun get(it: Any): DocumentPage? {
    val state: DocumentEditState = (it as DocumentEditState)
    return state.pages.getOrNull(state.currentPageIndex)
  }
}
