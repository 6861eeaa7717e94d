/*
 * List row that renders a Document: a stack or single-page icon chosen by page count, the title,
 * the formatted creation date, a plural page label and a rotated Glide thumbnail. setDocument
 * fills the views and records the document. Taps on the row or its more button then report that
 * recorded document to eventListener. clearImage drops both the record and the thumbnail request
 * on icon2, so a reused row reports nothing until it is bound again.
 */
package app.ui.epoxy

import android.content.Context
import android.widget.FrameLayout
import app.databinding.ListRowBinding
import app.image2.ImageStoreGlideHelper
import app.ui.layoutInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.Rotate
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dranovel.docscanner.R
import com.dranovel.docscanner.domain.document.Document
import formatter.LocaleFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import transform.LongKey

class DocumentItemView2(context: Context) : FrameLayout(context), KoinComponent {

  interface Listener {
    fun onDocumentClick(document: Document)
    fun onMoreClick(document: Document)
  }

  private val localeFormatter: LocaleFormatter by inject()
  private val imageStoreGlideHelper: ImageStoreGlideHelper by inject()
  private val binding = ListRowBinding.inflate(layoutInflater, this, true)

  var eventListener: Listener? = null

  /**
   * Null before the first setDocument and after clearImage, and while null both click handlers do
   * nothing.
   */
  var currentDocument: Document? = null
    private set

  private val glide: RequestManager? by lazy {
    Glide.with(context)
  }

  init {
    clipChildren = false

    setOnClickListener {
      currentDocument?.let {
        eventListener?.onDocumentClick(it)
      }
    }

    binding.moreButton.setOnClickListener {
      currentDocument?.let {
        eventListener?.onMoreClick(it)
      }
    }
  }

  fun clearImage() {
    currentDocument = null
    glide?.clear(binding.icon2)
  }

  fun setDocument(document: Document) {
    binding.icon.setImageResource(if (document.pageCount > 1) R.drawable.ic_doc_stack else R.drawable.ic_doc)
    binding.textTwo.text = document.property.title
    binding.textOne.text = localeFormatter.format(document.createdAt)
    // pageCount both selects the plural form and fills the number, so 1 gives the singular form
    // and 3 gives the plural text with 3.
    binding.label.text = resources.getQuantityString(R.plurals.pages_count, document.pageCount, document.pageCount)
    // The document id signature becomes part of Glide's cache key, so thumbnails of different
    // documents are cached apart.
    glide
      ?.load(imageStoreGlideHelper.forDocument(document))
      ?.transform(Rotate(document.thumbnailRotation.degrees))
      ?.transition(DrawableTransitionOptions.withCrossFade(200))
      ?.signature(LongKey(document.id))
      ?.into(binding.icon2)
    this.currentDocument = document
  }
}
