/*
 * Row view that inflates the button_row layout, shows a title and an optional separator, and
 * forwards close-button taps to onCloseClick with the row itself as the clicked view.
 */
package app.ui.epoxy

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.databinding.ButtonRowBinding
import app.ui.layoutInflater
import com.dranovel.docscanner.R

class CloseRowView(context: Context) : FrameLayout(context) {

  val binding: ButtonRowBinding

  init {
    val view = layoutInflater.inflate(R.layout.button_row, this, false)
    addView(view)
    binding = ButtonRowBinding.bind(view)
    binding.closeButton.setOnClickListener {
      // onCloseClick is read at tap time, so a listener assigned after construction still gets
      // clicks, and null means taps are ignored.
      onCloseClick?.onClick(this)
    }
  }

  fun setTitle(value: CharSequence) {
    binding.label.text = value
  }

  fun setHideSeparator(hideSeparator: Boolean) {
    binding.separatorView.visibility = if (hideSeparator) View.GONE else View.VISIBLE
  }

  var onCloseClick: OnClickListener? = null
}
