/*
 * Selectable card showing a title, with taps forwarded to an assignable listener that receives
 * this view.
 */
package app.ui.epoxy

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.databinding.IconTextDividerBinding
import app.ui.layoutInflater

class IconCardView @JvmOverloads constructor(context: Context) :
  FrameLayout(context) {
  /**
   * The binding is public, so callers can reach the inflated views directly.
   */
  val binding: IconTextDividerBinding =
    IconTextDividerBinding.inflate(layoutInflater, this, true)

  init {
    binding.root.setOnClickListener { onClick?.onClick(this@IconCardView) }
  }

  var onClick: View.OnClickListener? = null

  var iconResId: Int = 0

  var selectedIconResId: Int = 0

  fun setIsSelected(isSelected: Boolean) {
    // Selection shows through the activated state and the overlay, which appears only while
    // selected.
    isActivated = isSelected
    binding.overlayView.isVisible = isSelected
  }

  fun setTitle(title: CharSequence) {
    binding.label.text = title
  }
}
