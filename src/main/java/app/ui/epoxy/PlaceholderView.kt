package app.ui.epoxy

import android.content.Context
import android.widget.FrameLayout

/**
 * An empty frame with no children, sized only by its layout params.
 */
class PlaceholderView(context: Context) : FrameLayout(context)
