/*
 * Card view that forwards taps on its inner card to an assignable listener and shows or hides a
 * badge.
 */
package app.ui.epoxy

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.databinding.CardImageItemBinding
import app.ui.layoutInflater

class BadgeCardView @JvmOverloads constructor(context: Context) :
  FrameLayout(context) {
  private val binding: CardImageItemBinding =
    CardImageItemBinding.inflate(layoutInflater, this, true)

  init {
    // Reads onClick at tap time, so a listener assigned later still takes effect; while it is
    // null, taps are ignored.
    binding.card.setOnClickListener { onClick?.onClick(this@BadgeCardView) }
  }

  var onClick: View.OnClickListener? = null

  fun setBadgeActive(badgeActive: Boolean) {
    binding.badgeView.isVisible = badgeActive
  }
}
