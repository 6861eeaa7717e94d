/*
 * List row showing a document's highlighted title, update time, page count and rotated thumbnail,
 * and routing taps to a listener. Callers store data with setDocument and setNonSpacedQuery, then
 * call bindDocument, which reads both; storing alone changes nothing on screen. All three click
 * handlers act on the stored document, and clearDocument drops it and cancels the thumbnail.
 */
package app.ui.epoxy

import android.content.Context
import android.widget.FrameLayout
import app.R
import app.databinding.PageDetailBinding
import app.image2.ImageStoreGlideHelper
import app.ui.layoutInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.Rotate
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dranovel.docscanner.domain.document.Document
import formatter.LocaleFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import search.QueryHighlighter
import transform.LongKey

class DocumentListItemView @JvmOverloads constructor(
  context: Context
) : FrameLayout(context), KoinComponent {
  private val localeFormatter: LocaleFormatter by inject()

  private val imageStoreGlideHelper: ImageStoreGlideHelper by inject()

  private val binding: PageDetailBinding =
    PageDetailBinding.inflate(layoutInflater, this)

  private val glide: RequestManager? by lazy { Glide.with(context) }

  private val queryHighlighter by lazy { QueryHighlighter.get(context) }

  /**
   * Each handler below does nothing while no document is stored.
   */
  init {
    setOnClickListener {
      document?.let { eventListener?.onItemOpen(it) }
    }

    binding.secondIcon.setOnClickListener {
      document?.let { eventListener?.onItemMenu(it) }
    }

    binding.fourthIcon.setOnClickListener {
      document?.let { eventListener?.onItemAction(it) }
    }
  }

  var eventListener: DocumentItemListener? = null

  private var document: Document? = null

  val currentDocument: Document?
    get() = document

  private var nonSpacedQuery: String? = null

  fun setDocument(document: Document) {
    this.document = document
  }

  fun setNonSpacedQuery(nonSpacedQuery: String) {
    this.nonSpacedQuery = nonSpacedQuery
  }

  fun bindDocument() {
    // Without a stored document the views keep whatever they last showed.
    val document = document ?: return

    binding.captionText.text =
      queryHighlighter.highlight(document.property.title, nonSpacedQuery.orEmpty())
    binding.valueText.text = localeFormatter.format(document.updatedAt)
    // pageCount both picks the plural form and fills in its number, so 3 gives the plural text for
    // three pages.
    binding.titleText.text =
      resources.getQuantityString(
        R.plurals.docPage_plural,
        document.pageCount,
        document.pageCount
      )

    // Rotates by the stored thumbnail rotation, cross-fades over 200 ms, and keys the cache by
    // thumbnailVersion so a changed version loads fresh.
    glide
      ?.load(imageStoreGlideHelper.forDocument(document))
      ?.transform(Rotate(document.thumbnailRotation.degrees))
      ?.transition(DrawableTransitionOptions.withCrossFade(200))
      ?.signature(LongKey(document.thumbnailVersion))
      ?.into(binding.fifthIcon)
  }

  fun clearDocument() {
    document = null
    glide?.clear(binding.fifthIcon)
  }

  interface DocumentItemListener {
    fun onItemOpen(document: Document)
    fun onItemAction(document: Document)
    fun onItemMenu(document: Document)
  }
}
