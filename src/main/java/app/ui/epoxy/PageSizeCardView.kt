/*
 * Selectable card showing a page size's title and its dimensions in centimetres, with taps
 * forwarded to an assignable listener.
 */
package app.ui.epoxy

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.databinding.CardTextBinding
import app.pagesize.PageSizeInfo
import app.ui.layoutInflater

class PageSizeCardView @JvmOverloads constructor(context: Context) :
  FrameLayout(context) {
  private val binding: CardTextBinding =
    CardTextBinding.inflate(layoutInflater, this, true)

  init {
    binding.card.setOnClickListener { onClick?.onClick(this@PageSizeCardView) }
  }

  var onClick: View.OnClickListener? = null

  fun setIsSelected(isSelected: Boolean) {
    // Selection only toggles the activated state; no other views change.
    isActivated = isSelected
  }

  fun setPageSizeInfo(pageSizeInfo: PageSizeInfo) {
    binding.subtitle.setText(pageSizeInfo.title)

    // With whole-number sizes, 210 by 297 gives "21.0 x 29.7cm"; if both dimensions are negative,
    // the dimension text is empty.
    val pageSize = pageSizeInfo.size
    val pageWidth = pageSize.width
    val pageHeight = pageSize.height

    // Sizes are in millimetres and shown as centimetres with one decimal.
    val pageSizeText = if (pageWidth < 0 && pageHeight < 0) {
      ""
    } else {
      "${pageWidth / 10}.${pageWidth % 10} x ${pageHeight / 10}.${pageHeight % 10}cm"
    }

    binding.title.text = pageSizeText
  }
}
