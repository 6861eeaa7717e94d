/*
 * Fills the document menu dialog's header from a document that may be null. With a document, it
 * sets the two text views from the title and from the page count, and the plural resource picks
 * the form that fits that count. It then loads a thumbnail rotated by the document's rotation,
 * with the document id added to the cache key so cached thumbnails are kept apart per document.
 * With null, it only clears any thumbnail request on the image view. The binding must be non-null
 * whenever this runs, or the !! throws.
 */
package app.ui.state

import com.bumptech.glide.load.resource.bitmap.Rotate
import app.databinding.PageListItemCompactBinding
import com.dranovel.docscanner.R
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment
import transform.LongKey

class HeaderBindingCoroutine(
    private val documentMenuDialogFragment: DocumentMenuDialogFragment
) : suspend (Document?) -> Unit {

    override suspend fun invoke(document: Document?) {
        if (document != null) {
            (documentMenuDialogFragment.binding!! as PageListItemCompactBinding).dateText.text = document.property.title
            val textView = (documentMenuDialogFragment.binding!! as PageListItemCompactBinding).titleText
            val quantityString = documentMenuDialogFragment.resources.getQuantityString(
                R.plurals.document_pages_with_count,
                document.pageCount,
                document.pageCount
            )
            textView.text = quantityString
            val requestManager = documentMenuDialogFragment.thumbnailLoader
            // If no thumbnail loader is set, the safe calls skip the whole load.
            requestManager
                ?.load(documentMenuDialogFragment.imageService.forDocument(document))
                ?.transform(Rotate(document.thumbnailRotation.degrees))
                ?.signature(LongKey(document.id))
                ?.into((documentMenuDialogFragment.binding!! as PageListItemCompactBinding).thumbnail)
        } else {
            val requestManager = documentMenuDialogFragment.thumbnailLoader
            if (requestManager != null) {
                val imageView = (documentMenuDialogFragment.binding!! as PageListItemCompactBinding).thumbnail
                requestManager.clear(imageView)
            }
        }
    }
}
