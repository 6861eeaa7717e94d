/*
 * Fills the result screen's title, page icon and page-count text from a Document, using the
 * fragment's view binding.
 */
package app.result

import com.dranovel.docscanner.databinding.FragmentResultBinding
import com.dranovel.docscanner.R
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.ui.result.ResultFragment

internal class DocumentViewsSetup(private val fragment: ResultFragment) {
    fun setup(document: Document?) {
        // A null document leaves every view as it was.
        if (document == null) return

        binding.title.text = document.property.title
        binding.image.setImageResource(
            if (document.pageCount > 1) {
                R.drawable.ic_document_2_16px
            } else {
                R.drawable.ic_document_1_16px
            },
        )
        // pageCount is passed twice, once to pick the plural form and once as the number shown, so
        // 3 selects the plural text and fills in 3.
        binding.textView.text =
            fragment.resources.getQuantityString(
                R.plurals.document_pages_with_count,
                document.pageCount,
                document.pageCount,
            )
    }

    /**
     * The binding is read from the fragment on each use rather than captured when the object is
     * built.
     */
    private val binding: FragmentResultBinding
        get() = fragment.binding
}
