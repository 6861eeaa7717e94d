/*
 * A card view for one document in a list. `setDocument` fills in the page-count icon, title,
 * formatted update time and plural page label, and starts a Glide thumbnail load. Only after that
 * does it record the document. Click, long-click, share and more handlers all read
 * `currentDocument`, so they do nothing until a document is bound or after `clear`.
 * `setIsEditMode` and `setIsSelected` only toggle buttons, the check mark and the card stroke,
 * independent of the bound document.
 */
package app.ui.epoxy

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.R
import app.databinding.PageDetailBinding
import app.image2.ImageStoreGlideHelper
import app.ui.layoutInflater
import app.util.DensityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.Rotate
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dranovel.docscanner.domain.document.Document
import formatter.LocaleFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import transform.LongKey

class DocumentItemView(
  context: Context,
) : FrameLayout(
  context,
), KoinComponent {
  private val localeFormatter: LocaleFormatter by inject()
  private val imageStoreGlideHelper: ImageStoreGlideHelper by inject()

  interface DocumentItemListener {
    fun onClick(document: Document)

    fun onLongClick(document: Document)

    fun onMoreClick(document: Document)

    fun onShareClick(document: Document)
  }

  /**
   * Public reads, private writes. This is the document passed to every listener callback.
   */
  var currentDocument: Document? = null
    private set
  var eventListener: DocumentItemListener? = null

  private val binding = PageDetailBinding.inflate(this.layoutInflater, this)
  /**
   * Created on first use, so Glide is looked up only when a thumbnail is loaded or cleared.
   */
  private val glide: RequestManager? by lazy { Glide.with(context) }
  val normalStrokeWidth = DensityUtils.dp(1.0f)
  val selectedStrokeWidth = DensityUtils.dp(2.0f)
  val normalStrokeColor = ContextCompat.getColor(context, R.color.strokeNormal)
  val selectedStrokeColor = ContextCompat.getColor(context, R.color.strokeSelected)

  init {
    this.setOnClickListener(
      View.OnClickListener {
        currentDocument?.let { eventListener?.onClick(it) }
      },
    )
    this.setOnLongClickListener(
      View.OnLongClickListener {
        currentDocument?.let { eventListener?.onLongClick(it) }
        // Returning true consumes the long press, so no normal click follows it.
        true
      },
    )
    binding.shareButton.setOnClickListener {
      currentDocument?.let { eventListener?.onShareClick(it) }
    }
    binding.moreButton.setOnClickListener {
      currentDocument?.let { eventListener?.onMoreClick(it) }
    }
  }

  /**
   * Cancels or releases the thumbnail request and drops the document, so later clicks are ignored
   * until `setDocument` is called again.
   */
  fun clear() {
    currentDocument = null
    glide?.clear(binding.fifthIcon)
  }

  fun setDocument(document: Document) {
    binding.thirdIcon.setImageResource(
      when {
        // Two or more pages get the multi-page icon; one or zero pages get the single-page icon.
        document.pageCount > 1 -> R.drawable.ic_pages_24
        else -> R.drawable.ic_page_24
      },
    )

    binding.captionText.text = document.property.title
    binding.valueText.text = localeFormatter.format(document.updatedAt)
    // The plural form follows pageCount, e.g. 1 picks the singular entry and 3 the plural, with
    // the count also filling the format argument.
    binding.titleText.text =
      resources.getQuantityString(
        R.plurals.text_pages,
        document.pageCount,
        document.pageCount,
      )

    // The document id is the cache signature, so cached thumbnails are keyed per document.
    // Rotation is applied as a transform before the 200 ms cross-fade.
    glide?.let { glide ->
      glide
        .load(imageStoreGlideHelper.forDocument(document))
        .transform(Rotate(document.thumbnailRotation.degrees))
        .transition(DrawableTransitionOptions.withCrossFade(200))
        .signature(LongKey(document.id))
        .into(binding.fifthIcon)
    }

    this.currentDocument = document
  }

  fun setIsEditMode(
    value: Boolean,
  ) {
    val isEditMode = value
    binding.shareButton.isVisible = !isEditMode
    binding.moreButton.isVisible = !isEditMode
  }

  /**
   * Activation, the check mark, stroke width (2dp vs 1dp) and stroke colour all switch together on
   * this one flag.
   */
  fun setIsSelected(value: Boolean) {
    val isSelected = value

    binding.root.isActivated = isSelected
    binding.checkView.isVisible = isSelected

    binding.card.setStrokeWidth(
      when {
        isSelected -> selectedStrokeWidth
        else -> normalStrokeWidth
      },
    )
    binding.card.setStrokeColor(
      when {
        isSelected -> selectedStrokeColor
        else -> normalStrokeColor
      },
    )
  }
}
