package app.ui.epoxy

import android.content.Context
import android.widget.FrameLayout

/**
 * Plain frame layout with no content or behavior of its own.
 */
class EmptyItemView(context: Context) : FrameLayout(context)
