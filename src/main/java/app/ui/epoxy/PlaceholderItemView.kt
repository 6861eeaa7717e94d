package app.ui.epoxy

import android.content.Context
import android.widget.FrameLayout

/**
 * A plain FrameLayout with no content, listeners or binding.
 */
class PlaceholderItemView(
  context: Context,
) : FrameLayout(
  context,
)
