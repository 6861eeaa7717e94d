/*
 * List row showing a title and a trailing icon with an optional badge; taps anywhere on the row go
 * to an assignable listener, which receives this view rather than the inflated root.
 */
package app.ui.epoxy

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.databinding.ListItemBinding
import app.ui.layoutInflater

class BadgedIconView @JvmOverloads constructor(context: Context) :
  FrameLayout(context) {
  private val binding: ListItemBinding =
    ListItemBinding.inflate(layoutInflater, this, true)

  init {
    // Reads onClick when tapped, so a listener set after construction still works.
    binding.root.setOnClickListener { onClick?.onClick(this@BadgedIconView) }
  }

  var onClick: View.OnClickListener? = null

  // A resource id of 0 clears the icon.
  fun setIconResource(iconResId: Int) {
    if (iconResId != 0) {
      binding.trailingIcon.setImageResource(iconResId)
    } else {
      binding.trailingIcon.setImageDrawable(null)
    }
  }

  fun setTitle(title: CharSequence) {
    binding.titleText.text = title
  }

  fun setIsBadgeVisible(isBadgeVisible: Boolean) {
    binding.badgeView.isVisible = isBadgeVisible
  }
}
