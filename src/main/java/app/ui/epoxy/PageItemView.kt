package app.ui.epoxy

import android.content.Context
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.cachekey.PageThumbnailKey
import app.databinding.ItemSummaryBinding
import app.image2.ImageStoreGlideHelper
import app.transformation.ResponsiveThumbnail
import app.transition.cornersTransform
import app.ui.layoutInflater
import app.util.dpToPx
import com.dranovel.docscanner.domain.document.DocumentPage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PageItemView(
  context: Context,
) : FrameLayout(
  context,
), KoinComponent {
  private val imageStoreGlideHelper: ImageStoreGlideHelper by inject()

  interface PageItemListener {
    fun onClick(page: DocumentPage)

    fun onLongClick(page: DocumentPage)
  }

  var currentPage: DocumentPage? = null
    private set
  private var index: Int = 0
  var eventListener: PageItemListener? = null

  private val binding =
    ItemSummaryBinding.inflate(
      this.layoutInflater,
      this,
      true,
    )

  private val glide by lazy {
    context.getGlideOrNull()
  }

  val normalStrokeWidth = dpToPx(1.0f, 1).toInt()
  val selectedStrokeWidth = dpToPx(2.0f, 1).toInt()
  val normalStrokeColor = ContextCompat.getColor(context, 2131100372)
  val selectedStrokeColor = ContextCompat.getColor(context, 2131100393)

  init {
    // Listeners sit on the card, not the root view.
    binding.card.setOnClickListener {
      currentPage?.let { eventListener?.onClick(it) }
    }
    binding.card.setOnLongClickListener {
      currentPage?.let { eventListener?.onLongClick(it) }
      // Consumes the long press so no click follows.
      true
    }
  }

  /**
   * Drops the page so late taps are ignored, and releases the thumbnail on icon3.
   */
  fun clear() {
    currentPage = null
    glide?.l(binding.icon3)
  }

  fun setIndex(value: Int) {
    index = value
  }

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

  fun setPage(
    page: DocumentPage,
  ) {
    // Skipped when glide is null. The caption and badge below are still set.
    glide?.let { glide ->
      glide
        .r(imageStoreGlideHelper.forPage(page))
        ?.w(ResponsiveThumbnail(page.info.image.rotation))
        ?.M(cornersTransform(200))
        ?.t(PageThumbnailKey(page.id))
        ?.D(binding.icon3)
    }

    val caption = page.info.caption
    // An empty caption hides the frame, but the text is still assigned.
    binding.frame.isVisible = caption.isNotEmpty()
    binding.subtitleText.text = caption
    binding.icon2.apply {
      // isGone removes the badge from layout for unmodified pages.
      isGone = !page.isModified
    }

    this.currentPage = page
  }

}
