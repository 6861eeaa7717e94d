/*
 * Sets the edit screen title from the page position: index 2 of 5 gives "3/5", formatted into a
 * string resource, followed by " - " and the page title when that title is not empty.
 */
package app.ui.binding

import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment

internal class PageTitleCoroutine(val fragment: DocumentEditFragment) : suspend (Int, DocumentPage?, Int) -> Unit {
  override suspend fun invoke(pageIndex: Int, page: DocumentPage?, pageCount: Int) {
    val title: String = fragment.getString(2131951867, (pageIndex + 1).toString() + "/" + pageCount)
    // A missing page, property or title all give an empty title, leaving only the position.
    val pageTitle: String = page?.property?.title ?: ""
    val text: String = if (pageTitle.length > 0) title + " - " + pageTitle else title
    fragment.binding.titleView.text = text
  }
}
