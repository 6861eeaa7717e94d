/*
 * Frame layout that holds a click listener set through setOnClick and read back through onClick.
 */
package app.ui.epoxy

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class ClickableItemView(context: Context) : FrameLayout(context) {

  private var _onClick: View.OnClickListener? = null

  fun setOnClick(value: View.OnClickListener?) {
    this._onClick = value
  }

  val onClick get() = _onClick
}
