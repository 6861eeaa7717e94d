/*
 * A thumbnail card for one document page. `setPage` loads the page's final image file through
 * Glide, rotated and with rounded corners. It then shows the memo caption and the recognised-text
 * badge, and records the page last. Card click and long-click report the recorded page, and do
 * nothing when none is set. `setIsSelected` switches activation, the end icon and the card stroke.
 * `clear` releases the image and drops the page.
 */
package app.ui.epoxy

import android.content.Context
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.databinding.ItemSummaryBinding
import app.image.ImageStore
import app.ui.layoutInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.Rotate
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.signature.ObjectKey
import units.dp2px
import com.dranovel.docscanner.domain.document.DocumentPage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PageItemView(
  context: Context,
) : FrameLayout(
  context,
), KoinComponent {
  private val imageStore: ImageStore by inject()

  interface PageItemListener {
    fun onClick(page: DocumentPage)

    fun onLongClick(page: DocumentPage)
  }

  var currentPage: DocumentPage? = null
    private set
  /**
   * Only stored through `setIndex`; nothing in this view reads it.
   */
  var index: Int = 0
    private set
  var eventListener: PageItemListener? = null

  /**
   * The third argument attaches the inflated layout to this view directly.
   */
  val binding =
    ItemSummaryBinding.inflate(
      this.layoutInflater,
      this,
      true,
    )

  private val glide by lazy {
    Glide.with(context)
  }

  val normalStrokeWidth = dp2px(1.0f).toInt()
  val selectedStrokeWidth = dp2px(2.0f).toInt()
  val normalStrokeColor = ContextCompat.getColor(context, 2131100372)
  val selectedStrokeColor = ContextCompat.getColor(context, 2131100393)

  init {
    binding.card.setOnClickListener {
      currentPage?.let { eventListener?.onClick(it) }
    }
    binding.card.setOnLongClickListener {
      currentPage?.let { eventListener?.onLongClick(it) }
      // Consuming the long press prevents a following click.
      true
    }
  }

  fun clear() {
    currentPage = null
    // Releases the image request so a recycled card does not keep showing the old thumbnail.
    glide?.clear(binding.thumbnailContainer)
  }

  fun setIndex(value: Int) {
    index = value
  }

  /**
   * Selected cards get the wider 2dp stroke and the selected colour; otherwise 1dp and the normal
   * colour.
   */
  fun setIsSelected(value: Boolean) {
    val isSelected = value

    binding.root.isActivated = isSelected
    binding.endIcon.isVisible = isSelected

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

  fun setPage(
    page: DocumentPage,
  ) {
    // The cache signature is the page's updatedAt, so a page edit produces a new cache entry and a
    // fresh thumbnail. Rotation runs before the 4dp corner rounding.
    glide?.let { glide ->
      glide
        .load(imageStore.fileFor(page.documentId, page.property.finalImageId))
        .transform(Rotate(page.property.rotation.degrees), RoundedCorners(dp2px(4.0f).toInt()))
        .signature(ObjectKey(page.updatedAt))
        .into(binding.thumbnailContainer)
    }

    val caption = page.property.memo
    // The caption cover appears only when the memo is non-empty.
    binding.thumbnailCover.isVisible = caption.isNotEmpty()
    binding.sublabel.text = caption
    binding.endIcon2.apply {
      // isGone removes the badge from layout for pages without recognised text.
      isGone = !page.hasOcrData
    }

    this.currentPage = page
  }

}
