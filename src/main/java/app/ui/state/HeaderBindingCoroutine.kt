package app.ui.state

import Z2.z_2
import app.databinding.PageListItemCompactBinding
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment
import transform.LongKey

class HeaderBindingCoroutine(
    private val documentMenuDialogFragment: DocumentMenuDialogFragment
) : suspend (Document?) -> Unit {

    /**
     * With no document, only the thumbnail branch runs, and only when itemsDelegate yields a
     * value; both texts keep their previous content.
     */
    override suspend fun invoke(document: Document?) {
        if (document != null) {
            (documentMenuDialogFragment.binding!! as PageListItemCompactBinding).dateText.text = document.name.title
            val textView = (documentMenuDialogFragment.binding!! as PageListItemCompactBinding).titleText
            // pageCount is passed twice: once to pick the plural form, once as the format
            // argument.
            val quantityString = documentMenuDialogFragment.resources.getQuantityString(
                2131820551,
                document.pageCount,
                document.pageCount
            )
            textView.text = quantityString
            val requestManager = documentMenuDialogFragment.itemsDelegate.value
            // Safe calls stop the chain when itemsDelegate has no value, leaving the thumbnail
            // untouched.
            requestManager
                ?.r(documentMenuDialogFragment.imageModelProviderDelegate.value.createModel(document))
                ?.w(z_2(document.style.value))
                ?.t(LongKey(document.id))
                ?.D((documentMenuDialogFragment.binding!! as PageListItemCompactBinding).thumbnail)
        } else {
            val requestManager = documentMenuDialogFragment.itemsDelegate.value
            if (requestManager != null) {
                val imageView = (documentMenuDialogFragment.binding!! as PageListItemCompactBinding).thumbnail
                requestManager.m(com.bumptech.glide.h_2.b_2(imageView))
            }
        }
    }
}
