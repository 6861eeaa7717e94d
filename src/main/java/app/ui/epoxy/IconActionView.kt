/*
 * Wraps the image_button layout and passes the title, icon and selection straight to its root
 * view. Taps on the inflated layout go to the listener given to setOnClick, with this wrapper as
 * the clicked view.
 */
package app.ui.epoxy

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.databinding.ImageButtonBinding
import app.ui.layoutInflater
import com.dranovel.docscanner.R

class IconActionView(context: Context) : FrameLayout(context) {

  val binding: ImageButtonBinding

  private var _onClick: View.OnClickListener? = null

  init {
    val view = layoutInflater.inflate(R.layout.image_button, this, false)
    addView(view)
    binding = ImageButtonBinding.bind(view)
    view.setOnClickListener {
      // The listener is looked up at tap time, so replacing or clearing it later takes effect.
      _onClick?.onClick(this)
    }
  }

  val onClick get() = _onClick

  fun setTitle(value: CharSequence) {
    binding.root.setTitle(value)
  }

  fun setIconResource(iconResourceId: Int) {
    binding.root.setIcon(iconResourceId)
  }

  fun setIsSelected(selected: Boolean) {
    binding.root.setIsSelected(selected)
  }

  fun setOnClick(clickListener: View.OnClickListener?) {
    this._onClick = clickListener
  }
}
