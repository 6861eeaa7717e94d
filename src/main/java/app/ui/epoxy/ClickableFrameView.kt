/*
 * Empty FrameLayout that only stores a click listener for callers to read.
 */
package app.ui.epoxy

import android.content.Context
import android.widget.FrameLayout

class ClickableFrameView(context: Context) : FrameLayout(context) {
    var onClick: OnClickListener? = null
}
