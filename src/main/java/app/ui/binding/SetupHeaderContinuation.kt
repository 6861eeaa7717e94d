/*
 * Builds the edit menu dialog's header from the document and page held in its state.
 */
package app.ui.binding

import com.dranovel.docscanner.R
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.ui.documentedit.DocumentEditMenuDialogFragment

// Fills the header with the document and page titles and loads the page thumbnail;
// clears the thumbnail when either is missing.
fun DocumentEditMenuDialogFragment.setupHeader(document: Document?, page: DocumentPage?) {
    if (document != null && page != null) {
        val dateText = binding.dateText
        val title = document.meta.title
        // The date field is given the document's title.
        dateText.setText(title)

        val titleText = binding.titleText
        val pageTitle = page.meta.title
        // page.order is zero-based, so order 2 passes "3" to the format string; a non-empty page
        // title is then appended after a dash.
        var sv: String = getString(R.string.pageTitle_docPageTitle, (page.order + 1).toString())
        if (pageTitle.isNotEmpty()) {
            sv += " - $pageTitle"
        }
        titleText.setText(sv)

        // When glide is null, neither loading nor clearing happens, so the thumbnail keeps
        // whatever it last showed.
        glide?.load(thumbnailProvider.getThumbnail(page))
            ?.transform(Z2.z_2(page.meta.transform.rotation))
            ?.signature(q8.e_2(page.imageVersion))
            ?.into(binding.thumbnail)
    } else {
        glide?.clear(binding.thumbnail)
    }
}
